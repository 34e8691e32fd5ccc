/*
 * Acts as a (List<LiveTv>) -> Unit whose every call forwards the list to the fragment's
 * onLiveTVDataLoaded.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.data.entity.livetv.LiveTv

internal class LiveTvDataLoadedReference(private val receiver: AllFavoriteFragment) : (List<LiveTv>) -> Unit {
    override fun invoke(p1: List<LiveTv>) {
        receiver.onLiveTVDataLoaded(p1)
    }
}
