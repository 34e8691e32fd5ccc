/*
 * Hands gotoPage the ABOUT page id and AboutSettingPage, which serves as the function that
 * declares that page's components.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AboutComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(componentBuilder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        componentBuilder.gotoPage(PageId.ABOUT, AboutSettingPage)
    }
}
