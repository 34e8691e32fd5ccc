/*
 * Returns the host activity's default ViewModel factory on each call, so a fragment can create
 * activity-scoped ViewModels.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
