/*
 * Hands back the same fragment it was constructed with on every call.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer3(
    private val thisFragment: Fragment
) : (() -> Fragment) {

    override fun invoke() = thisFragment
}
