package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.Fragment

/**
 * Hands back the fragment given at construction, so that fragment acts as owner for lazy ViewModel
 * lookups.
 */
internal class AllFavoriteViewModelOwnerFragment3(private val fragment: Fragment) :
    kotlin.Function0<androidx.fragment.app.Fragment> {
    override fun invoke(): androidx.fragment.app.Fragment = fragment
}
