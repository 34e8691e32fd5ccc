/*
 * Returns the hosting activity's ViewModelStore on each call, so ViewModels obtained through it
 * are shared at activity scope.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val thisFragment: Fragment
) : (() -> ViewModelStore) {

    override fun invoke() = thisFragment.requireActivity().viewModelStore
}
