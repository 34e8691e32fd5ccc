/*
 * Links the component being built to the date-and-time page, passing DateTimeSettingPage to
 * gotoPage so that object declares the page's two components.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object DateTimeComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.gotoPage(PageId.DATE_TIME, DateTimeSettingPage)
    }
}
