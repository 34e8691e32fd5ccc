/*
 * Makes the audio-change icon and the loader visible in the fragment's view when the data calls
 * for them. It only ever sets views to VISIBLE and never hides them, so hiding is left to other
 * code.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View
import android.widget.ProgressBar
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

internal class AudioAndLoaderUpdater(
    private val audio: List<String>,
    private val fragment: AbsExoPlayerFragment
) {

    fun update() {
        // With zero or one audio entry there is nothing to switch to, and the icon keeps whatever
        // visibility it already had.
        if (audio.size > 1) {
            // requireView throws if the fragment's view does not exist yet, so update must run
            // after the view is created.
            fragment
                .requireView()
                .findViewById<VerticalIconText>(R.id.audio_change)
                .visibility = View.VISIBLE
        }

        // eventData may hold no value; state is then null, the safe call yields null, the
        // comparison is false and the loader is left untouched.
        val state = fragment.playerViewModel.eventData.value
        // 2 is the player's buffering state
        if (state?.playbackState == 2) {
            fragment
                .requireView()
                .findViewById<ProgressBar>(R.id.loader)
                .visibility = View.VISIBLE
        }
    }
}
