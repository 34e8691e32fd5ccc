/*
 * Serves the favorite sport event grid through a deprecated positional data source or a Paging 3
 * flow, and lets the user switch the mobile network setting to allow mobile data. The order is
 * kept only in the favorite repository and loadFavoriteSportEvents takes no argument, so a new
 * order must be stored before loading.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.paging.favorite.FavoriteSportEventPositionalDataSource
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoriteSportEventViewModel @Inject constructor(
    private val getFavoritePagingItemsUseCase: GetFavoritePagingItemsUseCase<SportEvent>,
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository,
) : AbsFavoriteViewModel<SportEvent>(favoriteRepository, settingsRepository) {
    /**
     * Seven; the paging flow below is sized by gridPageSize, not by this value.
     */
    override val gridSize: Int = SPORT_EVENT_GRID_SIZE

    override fun getDataSource(
        fetch: Boolean,
        order: SortOrders,
        sortType: SortType
    ): FavoriteSportEventPositionalDataSource {
        return FavoriteSportEventPositionalDataSource(
            favoriteRepository,
            fetch,
            order,
            viewModelScope
        )
    }

    /**
     * Overwrites whatever mobile network type was set before with ALLOW_MOBILE_DATA.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    suspend fun loadFavoriteSportEvents(): Flow<PagingData<SportEvent>> = getFavoritePagingItemsUseCase.invoke(
        order,
        gridPageSize
    )

    override val order: SortOrders
        get() = favoriteRepository.favoriteSportEventOrder

    override fun setOrder(
        order: SortOrders,
        sortType: SortType
    ): AbsPositionalDataSource<SportEvent> {
        favoriteRepository.favoriteSportEventOrder = order
        return getDataSource(true, order)
    }

    suspend fun setOrderNew(order: SortOrders) {
        // Stored first because the load call below reads order from the repository instead of
        // taking it as a parameter.
        favoriteRepository.favoriteSportEventOrder = order
        loadFavoriteSportEvents()
    }

    companion object {
        private const val SPORT_EVENT_GRID_SIZE = 7
    }
}
