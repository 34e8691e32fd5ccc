package io.norvaza.tvstartupshow.ui.fragment.player.exo

import java.util.TimerTask

class CheckEndedTimerTask(
        private val fragment: AbsExoPlayerFragment
) : TimerTask() {
    override fun run() {
        // Hops to the UI thread and passes itself so the check can cancel this task; the run is
        // skipped when no activity is attached.
        fragment.activity?.runOnUiThread(CheckEndedRunnable(fragment, this))
    }
}
