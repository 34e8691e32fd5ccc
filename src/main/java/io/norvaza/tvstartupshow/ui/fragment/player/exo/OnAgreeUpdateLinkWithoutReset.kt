/*
 * Agree callback that asks the fragment to update the link without a reset.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

class OnAgreeUpdateLinkWithoutReset(
        private val fragment: AbsExoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.updateLinkWithoutReset()
    }
}
