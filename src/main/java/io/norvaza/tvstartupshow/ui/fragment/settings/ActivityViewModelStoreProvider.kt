/*
 * Returns the host activity's ViewModelStore on each call, so fragments can share ViewModels
 * scoped to that activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
