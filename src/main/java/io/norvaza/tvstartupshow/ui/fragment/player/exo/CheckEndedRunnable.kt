/*
 * A check run on the UI thread that detects the end of playback by comparing position with
 * duration. When it detects the end, it notifies the fragment, pauses through the view model, and
 * then cancels the timer task that posted it, so no further checks run.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import com.google.android.exoplayer2.Player

import java.util.TimerTask

class CheckEndedRunnable(
        private val fragment: AbsExoPlayerFragment,
        private val task: TimerTask
) : Runnable {
    override fun run() {
        val player = fragment.playerViewModel.player
        // Playback counts as ended once a ready player has reached its duration
        if (player.playbackState == Player.STATE_READY
                && player.currentPosition >= player.duration
        ) {
            fragment.handleOnEnded()
            fragment.playerViewModel.pause()
            task.cancel()
        }
    }
}
