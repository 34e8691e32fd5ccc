package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData

import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder

import kotlinx.coroutines.flow.Flow

/**
 * Collects new TV shows data paging flow whenever the fragment's view is in [Lifecycle.State.CREATED]
 * state and until it falls below it.
 */
internal suspend fun AllFavoriteFragment.collectTvShowsWhenCreated(
    flow: Flow<PagingData<TvShow>>,
    adapter: CardViewablePagingDataAdapterWithPlaceholder<TvShow>
) = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
    // submitData suspends while its generation is active, so collectLatest cancels it when newer
    // PagingData arrives. All collection stops when the view is destroyed.
    collectTvShows(flow, adapter)
}
