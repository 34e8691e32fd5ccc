/*
 * Acts as a (List<SportEvent>) -> Unit whose every call forwards the list to the fragment's
 * onSportEventDataLoaded.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.data.entity.SportEvent

internal class SportEventDataLoadedReference(private val receiver: AllFavoriteFragment) : (List<SportEvent>) -> Unit {
    override fun invoke(p1: List<SportEvent>) {
        receiver.onSportEventDataLoaded(p1)
    }
}
