/*
 * Fills the TV guide settings page with two components in order: first the autoplay switch,
 * configured by AutoplayChannelsSwitchComponent through nextEmpty, then text size, which opens
 * TvGuideTextSizePage.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

object TvGuideSettingsPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.component(ComponentId.AUTOPLAY_CHANNELS_SWITCH, AutoplayChannelsSwitchComponent)
        builder.component(ComponentId.TEXT_SIZE, TextSizeComponent)
    }
}
