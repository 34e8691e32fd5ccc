/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws while the
 * fragment is unattached.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}
}
