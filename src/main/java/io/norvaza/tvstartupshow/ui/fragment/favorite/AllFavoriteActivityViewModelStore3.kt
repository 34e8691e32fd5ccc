/*
 * Gives the host activity's ViewModelStore on each call, tying the stored ViewModels to the
 * activity, not the fragment.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

internal class AllFavoriteActivityViewModelStore3(private val fragment: Fragment) :
    kotlin.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
