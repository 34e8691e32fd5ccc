/*
 * Calls the owner producer and casts its result to ViewModelStoreOwner to get its store; any other
 * result throws ClassCastException.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.lifecycle.ViewModelStoreOwner

internal class AllFavoriteViewModelStoreProvider2(private val ownerProducer: () -> Any) :
    kotlin.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
