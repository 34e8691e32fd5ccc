/*
 * Turns a ViewModelStoreOwner producer into a ViewModelStore producer by calling ownerProducer
 * again on each invoke.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AllFavoriteFragmentViewModelStoreProvider8(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
