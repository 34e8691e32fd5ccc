/*
 * Cancels the timer in the fragment's timerViewModel when invoked as a no-argument callback.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

internal class SleepWarningCancel(private val fragment: AbsExoPlayerFragment) : (() -> Unit) {

    override fun invoke() {
        fragment.timerViewModel.cancelTimer()
    }
}
