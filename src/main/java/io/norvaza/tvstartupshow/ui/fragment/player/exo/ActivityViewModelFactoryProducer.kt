/*
 * Supplies the default ViewModel factory of the activity hosting the given fragment, looked up
 * anew on each call.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val thisFragment: Fragment
) : (() -> ViewModelProvider.Factory) {

    /**
     * requireActivity throws IllegalStateException while the fragment is detached, so invoke only
     * while attached.
     */
    override fun invoke() = thisFragment.requireActivity().defaultViewModelProviderFactory
}
