package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.paging.PagingData

import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects and submits new movies data paging flow to the adapter.
 */
internal suspend fun collectMovies(
    flow: Flow<PagingData<Movie>>,
    adapter: CardViewablePagingDataAdapterWithPlaceholder<Movie>
) = flow.collectLatest { movies ->
    submitMovies(adapter, movies)
}
