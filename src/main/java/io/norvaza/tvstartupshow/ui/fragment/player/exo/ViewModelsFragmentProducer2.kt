/*
 * Returns the fragment passed at construction each time it is invoked.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer2(
    private val thisFragment: Fragment
) : (() -> Fragment) {

    override fun invoke() = thisFragment
}
