/*
 * Configures the content-settings component: gotoPage pairs PageId.CONTENT_SETTINGS with
 * ContentSettingsPage, whose invoke receives a SettingPageBuilder and fills that page.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object ContentSettingsComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.CONTENT_SETTINGS, ContentSettingsPage)
    }
}
