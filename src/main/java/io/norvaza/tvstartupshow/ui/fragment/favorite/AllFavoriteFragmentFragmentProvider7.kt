/*
 * Wraps an already-built Fragment as a function that returns that same instance on every call.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

class AllFavoriteFragmentFragmentProvider7(
    private val thisViewModels: Fragment,
) : () -> Fragment {
    override fun invoke() = thisViewModels
}
