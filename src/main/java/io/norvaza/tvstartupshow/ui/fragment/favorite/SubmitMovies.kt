package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.paging.PagingData

import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder

/**
 * Submits new movies data to the adapter.
 */
internal suspend fun submitMovies(
    adapter: CardViewablePagingDataAdapterWithPlaceholder<Movie>,
    data: PagingData<Movie>
) = adapter.submitData(data)
