/*
 * Handles the sleep timer dialog's result. It shows the controller, then cancels or sets the
 * timer, and finally turns controller auto-hide back on.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import com.google.android.exoplayer2.ui.PlayerView

import io.norvaza.data.entity.Time

class SleepTimerSelected(
        private val playerView: PlayerView,
        private val fragment: AbsExoPlayerFragment,
        private val timerOptions: List<Time>
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        playerView.showController()
        // -1 means no option selected, so the running timer is cancelled
        if (it == -1)
            fragment.timerViewModel.cancelTimer()
        else
            fragment.timerViewModel.setTimer(timerOptions[it])

        fragment.toggleControllerTimeout(true)
    }
}
