/*
 * Agree callback that passes control to the fragment's onAviError handler.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

class OnAgreeAviError(
        private val fragment: AbsExoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onAviError()
    }
}
