/*
 * Acts as the builder for the autoplay-next-episode component in PlayerSettingsPage. It calls
 * gotoPage with PageId.AUTOPLAY_NEXT_EPISODE_EMPTY, whose builder AutoplayNextEpisodeEmptyGoto
 * adds nothing.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AutoplayNextEpisodePage : (SettingsNavigationGraphBuilder.ComponentBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.ComponentBuilder) {
        builder.apply {
            gotoPage(PageId.AUTOPLAY_NEXT_EPISODE_EMPTY, AutoplayNextEpisodeEmptyGoto)
        }
    }
}
