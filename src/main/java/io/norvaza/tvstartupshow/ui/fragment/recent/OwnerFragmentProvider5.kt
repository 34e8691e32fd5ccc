/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.fragment.app.Fragment

class OwnerFragmentProvider5(private val fragment: Fragment) : () -> Fragment {

	override fun invoke(): Fragment {
		return fragment
	}
}
