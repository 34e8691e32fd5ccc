/*
 * Returns the host activity's default ViewModel factory when invoked; requireActivity throws if
 * the fragment is not yet attached.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

internal class AllFavoriteActivityViewModelFactory4(private val fragment: Fragment) :
    kotlin.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
