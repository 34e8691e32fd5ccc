package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData

import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder

import kotlinx.coroutines.flow.Flow

/**
 * Collects new movies data paging flow whenever the fragment's view is in [Lifecycle.State.CREATED]
 * state and until it falls below it.
 */
internal suspend fun AllFavoriteFragment.collectMoviesWhenCreated(
    flow: Flow<PagingData<Movie>>,
    adapter: CardViewablePagingDataAdapterWithPlaceholder<Movie>
) = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
    // This block restarts each time the view lifecycle reaches CREATED and is cancelled when the
    // view is destroyed, so collection never outlives the view.
    collectMovies(flow, adapter)
}
