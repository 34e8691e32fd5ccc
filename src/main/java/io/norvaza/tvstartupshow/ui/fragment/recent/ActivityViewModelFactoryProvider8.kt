/*
 * Supplies the host activity's default ViewModel factory, looked up on each call; requireActivity
 * throws if the fragment is detached.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider8(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

	override fun invoke(): ViewModelProvider.Factory {
		return fragment.requireActivity().defaultViewModelProviderFactory
	}
}
