/*
 * Action that clears the focus state and then hides the controller with an animation;
 * HideControllerTimerFactory hands it to each RestartableTimer it builds.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.hideControllerWithAnimation

class HideControllerAction(
        private val fragment: AbsExoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.focusState = FocusState.NO_FOCUS
        fragment.hideControllerWithAnimation()
    }
}
