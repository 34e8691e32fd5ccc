/*
 * Supplies the host activity's ViewModelStore on demand, scoping ViewModels to the activity rather
 * than this fragment.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

internal class AllFavoriteActivityViewModelStore7(private val fragment: Fragment) :
    kotlin.Function0<androidx.lifecycle.ViewModelStore>{
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
