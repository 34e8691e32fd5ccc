/*
 * Loads favourite TV shows in pages from the favourite repository using the given order and fetch
 * flag. The scope is passed up to the shared paging base, which calls load for each range.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders
import kotlinx.coroutines.CoroutineScope

class FavoriteTvShowPositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<TvShow>(viewModelScope) {

    override suspend fun load(limit: Int, offset: Int, onNext: (data: List<TvShow>) -> Unit) {
        val result = favoriteRepository
            .getFavoriteTvShowRange(limit, offset, order, fetch)
        // Only non-null data reaches onNext. A result holding just a state or an error delivers no
        // items for this range.
        StatefulData(result.state, result.data?.let(onNext), result.error)
    }
}
