/*
 * Wraps a given Fragment as a no-argument function that always returns that same instance.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.fragment.app.Fragment

class RecentFragmentFragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
