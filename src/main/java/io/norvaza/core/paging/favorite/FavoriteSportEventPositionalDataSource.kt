/*
 * Loads favourite sport events from the favourite repository for the requested range. The order
 * and fetch flag are fixed per instance, so a new ordering needs a new data source.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.SortOrders
import kotlinx.coroutines.CoroutineScope

class FavoriteSportEventPositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<SportEvent>(viewModelScope) {

    override suspend fun load(limit: Int, offset: Int, onNext: (data: List<SportEvent>) -> Unit) {
        val result = favoriteRepository
            .getFavoriteSportEventRange(limit, offset, order, fetch)
        // The list is handed to onNext only when the repository returned one. Otherwise the
        // callback is never reached for this range.
        StatefulData(result.state, result.data?.let(onNext), result.error)
    }
}
