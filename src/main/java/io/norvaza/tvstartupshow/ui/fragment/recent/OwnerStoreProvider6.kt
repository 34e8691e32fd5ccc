/*
 * Calls the owner producer on each invoke and returns that owner's ViewModelStore, so the owner is
 * resolved lazily.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider6(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore {
		return ownerProducer().viewModelStore
	}
}
