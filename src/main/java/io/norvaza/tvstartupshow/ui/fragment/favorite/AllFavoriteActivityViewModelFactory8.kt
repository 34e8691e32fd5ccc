/*
 * Returns the hosting activity's default ViewModel factory lazily; it needs the fragment attached,
 * since requireActivity throws otherwise.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

internal class AllFavoriteActivityViewModelFactory8(private val fragment: Fragment) :
    kotlin.Function0<androidx.lifecycle.ViewModelProvider.Factory>{
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
