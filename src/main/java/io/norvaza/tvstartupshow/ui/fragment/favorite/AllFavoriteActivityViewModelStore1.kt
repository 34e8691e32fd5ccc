/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels kept there live as long
 * as that activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

internal class AllFavoriteActivityViewModelStore1(private val fragment: Fragment) :
    kotlin.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore =
        fragment.requireActivity().viewModelStore
}
