/*
 * Declares the autoplay-next-episode page as a ProfileEmptyPage built from two strings and an icon
 * drawable.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId

class AutoplaySettingsFragment : ProfileEmptyPage(
    R.string.settings_autoplay_next_episode,
    R.drawable.ic_autoplay,
    R.string.settings_autoplay_choose
) {
    override val currentPageId: PageId = PageId.AUTOPLAY_NEXT_EPISODE_EMPTY
}
