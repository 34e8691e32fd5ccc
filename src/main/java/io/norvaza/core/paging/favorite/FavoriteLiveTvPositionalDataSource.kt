/*
 * Loads favourite live TV channels page by page from the favourite repository. It forwards the
 * shared paging scope, the sort order, the direction and the fetch flag.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import kotlinx.coroutines.CoroutineScope

/**
 * The direction defaults to ascending, and it is the only data source here that passes one to the
 * repository.
 */
class FavoriteLiveTvPositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders,
    private val sortType: SortType = SortType.ASC,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<LiveTv>(viewModelScope) {

    /**
     * The repository receives the limit and offset unchanged, so a limit of 20 and offset of 40
     * ask for items 40 to 59.
     */
    override suspend fun load(limit: Int, offset: Int, onNext: (data: List<LiveTv>) -> Unit) {
        val result = favoriteRepository
            .getFavoriteLiveTvRange(limit, offset, order, sortType, fetch)
        // onNext runs only when data came back; a null result delivers nothing.
        StatefulData(result.state, result.data?.let(onNext), result.error)
    }
}
