/*
 * Acts as the builder for the component that PlayerSettingsPage registers under
 * ComponentId.DEFAULT_LANGUAGE. It calls gotoPage with PageId.DEFAULT_SUBTITLES_LANGUAGE, filled
 * by SubtitlesDefaultLanguageRecyclerGoto.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object DefaultSubtitlesLanguagePage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.apply {
            gotoPage(PageId.DEFAULT_SUBTITLES_LANGUAGE, SubtitlesDefaultLanguageRecyclerGoto)
        }
    }

}
