/*
 * Supplies favorite TV shows to the UI in two ways: an older path that builds a
 * FavoriteTvShowPositionalDataSource tied to viewModelScope, and a newer path that asks
 * GetFavoritePagingItemsUseCase for a Flow of PagingData. Both paths read and write the sort order
 * kept in FavoriteRepository.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.paging.favorite.FavoriteTvShowPositionalDataSource
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoriteTvShowViewModel @Inject constructor(
    private val getFavoritePagingItemsUseCase: GetFavoritePagingItemsUseCase<TvShow>,
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsFavoriteViewModel<TvShow>(favoriteRepository, settingsRepository) {

    /**
     * Read from the repository on every access, so an order saved by setOrder or setOrderNew is
     * seen by the next load.
     */
    override val order: SortOrders
        get() = favoriteRepository.favoriteTvShowOrder

    override val gridSize: Int = TV_SHOW_GRID_SIZE

    override fun getDataSource(
        fetch: Boolean,
        order: SortOrders,
        sortType: SortType
    ): FavoriteTvShowPositionalDataSource {
        // Passes viewModelScope, so any coroutine the source starts in that scope is cancelled
        // when this view model is cleared.
        return FavoriteTvShowPositionalDataSource(
            favoriteRepository, fetch, order, viewModelScope
        )
    }

    /**
     * The default argument is evaluated on each call, so leaving out order uses the order
     * currently saved in the repository.
     */
    suspend fun loadFavoriteTvShows(
        order: SortOrders = this.order
    ): Flow<PagingData<TvShow>> =
        getFavoritePagingItemsUseCase.invoke(order, gridPageSize)

    /**
     * Saves the order before building the source, so the order getter agrees with the source that
     * is returned.
     */
    override fun setOrder(order: SortOrders, sortType: SortType): AbsPositionalDataSource<TvShow> {
        favoriteRepository.favoriteTvShowOrder = order
        return getDataSource(true, order)
    }

    /**
     * Persists the order, so later calls that rely on the default order argument use it.
     */
    suspend fun setOrderNew(order: SortOrders) {
        favoriteRepository.favoriteTvShowOrder = order
        loadFavoriteTvShows(order)
    }

    companion object {

        private const val TV_SHOW_GRID_SIZE = 8
    }
}
