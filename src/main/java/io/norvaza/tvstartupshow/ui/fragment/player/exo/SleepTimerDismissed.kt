/*
 * Dismiss callback that turns controller auto-hide back on after SleepTimerClick switched it off.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

class SleepTimerDismissed(
        private val fragment: AbsExoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.toggleControllerTimeout(true)
    }
}
