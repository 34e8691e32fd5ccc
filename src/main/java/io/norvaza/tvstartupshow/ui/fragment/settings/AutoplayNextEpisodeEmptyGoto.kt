/*
 * A page builder that adds no components. AutoplayNextEpisodePage passes it to gotoPage, so
 * PageId.AUTOPLAY_NEXT_EPISODE_EMPTY is built with nothing inside.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import io.norvaza.tvstartupshow.ui.fragment.settings.misc.SettingsNavigationGraphBuilder

internal object AutoplayNextEpisodeEmptyGoto : (SettingsNavigationGraphBuilder.SettingPageBuilder) -> Unit {
    override fun invoke(builder: SettingsNavigationGraphBuilder.SettingPageBuilder) = Unit
}
