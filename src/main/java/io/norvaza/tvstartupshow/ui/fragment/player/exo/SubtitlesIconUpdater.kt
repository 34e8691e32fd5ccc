/*
 * Sets the subtitles icon to invisible when the player's subtitlesData is null or empty, and to
 * visible otherwise, re-reading the data on every update call.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

internal class SubtitlesIconUpdater(private val fragment: AbsExoPlayerFragment) {

    fun update() {
        fragment
            .requireView()
            .findViewById<VerticalIconText>(R.id.subtitles_icon_text)
            .apply {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                // neighbouring controls do not shift.
                visibility = if (fragment.playerViewModel.subtitlesData.value.isNullOrEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
    }
}
