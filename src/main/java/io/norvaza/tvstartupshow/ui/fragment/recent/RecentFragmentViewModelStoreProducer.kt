/*
 * Turns a supplier of ViewModelStoreOwner into a supplier of its ViewModelStore, asking for the
 * owner again on every invocation.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RecentFragmentViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
