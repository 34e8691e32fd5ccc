/*
 * Serves the favorite movie grid through a deprecated positional data source or a Paging 3 flow
 * from the use case. Only the sort order is stored, in the favorite repository; sort type is not
 * stored here.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.paging.favorite.FavoriteMoviePositionalDataSource
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoriteMovieViewModel @Inject constructor(
    private val getFavoritePagingItemsUseCase: GetFavoritePagingItemsUseCase<Movie>,
    settingsRepository: SettingsRepository,
    favoriteRepository: FavoriteRepository
) : AbsFavoriteViewModel<Movie>(favoriteRepository, settingsRepository) {
    /**
     * Eight; this overrides gridSize, while the paging flow below is sized by gridPageSize.
     */
    override val gridSize: Int = MOVIE_GRID_SIZE

    override fun getDataSource(
        fetch: Boolean,
        order: SortOrders,
        sortType: SortType
    ): FavoriteMoviePositionalDataSource {
        return FavoriteMoviePositionalDataSource(
            favoriteRepository,
            fetch,
            order,
            viewModelScope
        )
    }

    /**
     * With no argument the order is read from the repository, so after setOrderNew stores a value
     * the next call picks it up.
     */
    suspend fun loadFavoriteMovies(order: SortOrders = this.order): Flow<PagingData<Movie>> =
        getFavoritePagingItemsUseCase.invoke(
            order,
            gridPageSize
        )

    override val order: SortOrders
        get() = favoriteRepository.favoriteMovieOrder

    override fun setOrder(
        order: SortOrders,
        sortType: SortType
    ): AbsPositionalDataSource<Movie> {
        favoriteRepository.favoriteMovieOrder = order
        // sortType is omitted here, so the call takes the ASC default declared in
        // AbsFavoriteViewModel.
        return getDataSource(true, order)
    }

    suspend fun setOrderNew(order: SortOrders) {
        favoriteRepository.favoriteMovieOrder = order
        loadFavoriteMovies(order)
    }

    companion object {
        private const val MOVIE_GRID_SIZE = 8
    }
}
