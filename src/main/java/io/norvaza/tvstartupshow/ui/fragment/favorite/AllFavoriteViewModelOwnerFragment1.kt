package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment it was built with, letting it serve as the owner for lazy ViewModel
 * lookups.
 */
internal class AllFavoriteViewModelOwnerFragment1(private val fragment: Fragment) :
    kotlin.Function0<androidx.fragment.app.Fragment> {
    override fun invoke(): androidx.fragment.app.Fragment = fragment
}
