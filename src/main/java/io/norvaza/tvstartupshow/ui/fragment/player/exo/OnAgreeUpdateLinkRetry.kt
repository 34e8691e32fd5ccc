/*
 * Retry callback that calls updateLinkWithoutReset, exactly as OnAgreeUpdateLinkWithoutReset does.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

class OnAgreeUpdateLinkRetry(
        private val fragment: AbsExoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.updateLinkWithoutReset()
    }
}
