/*
 * Suspending action for the end of playback, so it must run inside a coroutine. It sets focus to
 * the top content first and then shows the controller with an animation.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.showControllerWithAnimation

class HandleEndedControllerAction(
        private val fragment: AbsExoPlayerFragment
) {
    suspend operator fun invoke() {
        fragment.focusState = FocusState.FOCUS_TOP_CONTENT
        fragment.showControllerWithAnimation()
    }
}
