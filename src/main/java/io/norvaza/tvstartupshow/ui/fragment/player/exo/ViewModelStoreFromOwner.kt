/*
 * Calls the owner producer on every invoke and returns that owner's ViewModelStore, so the owner
 * is resolved lazily and never cached.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner(
    private val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStore) {

    override fun invoke() = ownerProducer.invoke().viewModelStore
}
