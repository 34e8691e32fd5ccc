/*
 * Supplies the controller auto-hide timeout, reading it from the fragment's integer resources
 * again on every call.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import io.norvaza.tvstartupshow.R

class ControllerHideTimeoutProvider(
        private val fragment: AbsExoPlayerFragment
) : () -> Int {
    override fun invoke(): Int {
        return fragment.resources.getInteger(R.integer.player_navigation_show_timeout)
    }
}
