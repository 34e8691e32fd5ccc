/*
 * Returns the host activity's default view model factory when invoked; requireActivity throws if
 * the fragment is detached.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
  ) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }

}
