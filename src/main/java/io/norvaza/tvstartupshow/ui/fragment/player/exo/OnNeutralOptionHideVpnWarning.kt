/*
 * Neutral dialog option that turns off the error view model's VPN warning flag.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

class OnNeutralOptionHideVpnWarning(private val fragment: AbsExoPlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.errorViewModel.showVpnWarning = false
    }
}
