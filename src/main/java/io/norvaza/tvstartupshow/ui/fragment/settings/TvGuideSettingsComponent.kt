/*
 * Configures the TV guide settings component: gotoPage links PageId.TV_GUIDE_SETTINGS to
 * TvGuideSettingsPage, which adds the autoplay switch and text-size components.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object TvGuideSettingsComponent : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.gotoPage(PageId.TV_GUIDE_SETTINGS, TvGuideSettingsPage)
    }
}
