package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.paging.PagingData

import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects and submits new TV show data paging flow to the adapter.
 */
internal suspend fun collectTvShows(
    flow: Flow<PagingData<TvShow>>,
    adapter: CardViewablePagingDataAdapterWithPlaceholder<TvShow>
) = flow.collectLatest { tvShows ->
    submitTvShows(adapter, tvShows)
}
