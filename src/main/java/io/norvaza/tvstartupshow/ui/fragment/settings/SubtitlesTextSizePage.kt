/*
 * Acts as the builder for the subtitles text size component in PlayerSettingsPage. gotoPage opens
 * PageId.SUBTITLES_TEXT_SIZE, and SubtitlesRecyclerGoto supplies its contents.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object SubtitlesTextSizePage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.apply {
            gotoPage(PageId.SUBTITLES_TEXT_SIZE, SubtitlesRecyclerGoto)
        }
    }

}
