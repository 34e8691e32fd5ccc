package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View

class ResizeClick(
        private val fragment: AbsExoPlayerFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Delegates to fragment.toggleResize whichever view was clicked.
        fragment.toggleResize()
    }
}
