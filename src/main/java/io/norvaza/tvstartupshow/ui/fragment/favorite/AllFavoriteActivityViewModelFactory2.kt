/*
 * Returns the host activity's default ViewModel factory on demand; invoking it before the fragment
 * is attached makes requireActivity throw.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

internal class AllFavoriteActivityViewModelFactory2(private val fragment: Fragment) :
    kotlin.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
