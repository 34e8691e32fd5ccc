/*
 * Returns the host activity's view model store when invoked, so view models are scoped to the
 * activity.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
  ) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }

}
