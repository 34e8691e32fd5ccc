/*
 * Fills the player settings page that PlayerSettingsComponent opens. Six components are added
 * through component, each paired with a ComponentBuilder function. All of them except
 * LiveTvPlayerComponent call gotoPage to open a further page, and matching setting-page objects in
 * this package fill those pages.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object PlayerSettingsPage : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) {
        builder.apply {
            component(ComponentId.LIVE_TV_PLAYER, LiveTvPlayerComponent)
            component(ComponentId.VOD_PLAYER, VodPlayerPage)
            component(ComponentId.AUTOPLAY_NEXT_EPISODE, AutoplayNextEpisodePage)
            // This is registered as ComponentId.DEFAULT_LANGUAGE, yet its builder opens
            // PageId.DEFAULT_SUBTITLES_LANGUAGE.
            component(ComponentId.DEFAULT_LANGUAGE, DefaultSubtitlesLanguagePage)
            component(ComponentId.DEFAULT_AUDIO_LANGUAGE, DefaultAudioPageLanguagePage)
            component(ComponentId.SUBTITLES_TEXT_SIZE, SubtitlesTextSizePage)
        }
    }

}
