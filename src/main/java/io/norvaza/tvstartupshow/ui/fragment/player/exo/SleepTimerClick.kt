/*
 * Opens the sleep timer dialog from the player view and stores it in the fragment. Controller
 * auto-hide is off while the dialog is open. SleepTimerSelected and SleepTimerDismissed each turn
 * it back on.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View

import com.google.android.exoplayer2.ui.PlayerView

import io.norvaza.data.entity.Time
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.showSleepTimerDialog

import java.util.concurrent.TimeUnit

class SleepTimerClick(
    private val playerView: PlayerView,
    private val fragment: AbsExoPlayerFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        playerView.context?.let { context ->
            fragment.toggleControllerTimeout(false)
            // Each integer in sleep_timer_options becomes minutes; for example, 30 becomes
            // Time(30, MINUTES). The same list goes to SleepTimerSelected, so a chosen index maps
            // back to that entry.
            val timerOptions = playerView
                .resources
                .getIntArray(R.array.sleep_timer_options)
                .map { n -> Time(n, TimeUnit.MINUTES) }

            fragment.sleepTimerDialog = showSleepTimerDialog(
                context,
                timerOptions,
                SleepTimerSelected(
                    playerView,
                    fragment,
                    timerOptions
                ),
                SleepTimerDismissed(fragment)
            )
        }
    }
}
