/*
 * Calls the owner producer each time it is invoked and returns the ViewModelStore of whichever
 * owner it supplies, caching nothing.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner3(
    private val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStore) {

    override fun invoke() = ownerProducer.invoke().viewModelStore
}
