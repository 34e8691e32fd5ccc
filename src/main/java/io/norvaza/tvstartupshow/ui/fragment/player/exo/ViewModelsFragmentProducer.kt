/*
 * Returns the fragment it was built with as a no-argument producer.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(
    private val thisFragment: Fragment
) : (() -> Fragment) {

    override fun invoke() = thisFragment
}
