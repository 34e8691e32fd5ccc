/*
 * Builds a new RestartableTimer on each call, bound to the fragment's lifecycle scope. The timer
 * takes the fragment's controller hide timeout as read at build time, with a HideControllerAction
 * as its action.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.lifecycle.lifecycleScope

import io.norvaza.tvstartupshow.ui.fragment.player.utils.RestartableTimer

class HideControllerTimerFactory(
        private val fragment: AbsExoPlayerFragment
) : () -> RestartableTimer {
    override fun invoke(): RestartableTimer {
        return RestartableTimer(
                fragment.lifecycleScope,
                fragment.controllerHideTimeout,
                HideControllerAction(fragment)
        )
    }
}
