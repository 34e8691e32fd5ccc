/*
 * Calls the owner producer on every invoke and hands back that owner's ViewModelStore, so nothing
 * is resolved or cached at construction.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStore) {

    override fun invoke() = ownerProducer.invoke().viewModelStore
}
