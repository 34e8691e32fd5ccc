/*
 * Click handler that triggers the host activity's back press, and does nothing when no activity is
 * attached.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View

class BackPressClick(private val fragment: AbsExoPlayerFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.activity?.onBackPressed()
    }
}
