package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.paging.PagingData

import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder

/**
 * Submits new TV show data to the adapter.
 */
internal suspend fun submitTvShows(
    adapter: CardViewablePagingDataAdapterWithPlaceholder<TvShow>,
    data: PagingData<TvShow>
) = adapter.submitData(data)
