/*
 * Serves the favorite live TV grid in two ways: a deprecated positional data source built with
 * viewModelScope, and a Paging 3 flow from the use case. Order and sort type live in the favorite
 * repository, so setOrder and setOrderNew write those values first and then rebuild the list with
 * them.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.paging.favorite.FavoriteLiveTvPositionalDataSource
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoriteLiveTvViewModel @Inject constructor(
    private val getFavoritePagingItemsUseCase: GetFavoritePagingItemsUseCase<LiveTv>,
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsFavoriteViewModel<LiveTv>(favoriteRepository, settingsRepository) {
    /**
     * Seven items per grid page; the same value is the page size handed to the use case.
     */
    override val gridPageSize: Int = GRID_SIZE

    override fun getDataSource(
        fetch: Boolean,
        order: SortOrders,
        sortType: SortType
    ): FavoriteLiveTvPositionalDataSource {
        return FavoriteLiveTvPositionalDataSource(
            favoriteRepository,
            fetch,
            order,
            sortType,
            viewModelScope
        )
    }

    /**
     * order defaults to the stored value, but sortType defaults to ASC rather than the stored sort
     * type, so callers that want the saved direction must pass it.
     */
    suspend fun loadFavoriteLiveTvs(
        order: SortOrders = this.order,
        sortType: SortType = SortType.ASC
    ): Flow<PagingData<LiveTv>> = getFavoritePagingItemsUseCase.invoke(
        order,
        gridPageSize,
        sortType
    )

    /**
     * Read from the repository on every access, so a value written by setOrder is seen at once.
     */
    override val order: SortOrders
        get() = favoriteRepository.favoriteLiveTvOrder

    override val sortType: SortType
        get() = favoriteRepository.favoriteLiveTvSortType

    override fun setOrder(
        order: SortOrders,
        sortType: SortType
    ): AbsPositionalDataSource<LiveTv> {
        favoriteRepository.favoriteLiveTvOrder = order
        favoriteRepository.favoriteLiveTvSortType = sortType
        return getDataSource(true, order, sortType)
    }

    suspend fun setOrderNew(
        order: SortOrders,
        sortType: SortType
    ) {
        favoriteRepository.favoriteLiveTvOrder = order
        favoriteRepository.favoriteLiveTvSortType = sortType
        loadFavoriteLiveTvs(order, sortType)
    }

    companion object {
        private const val GRID_SIZE = 7
    }
}
