/*
 * Loads pages of favourite TV show episodes, typed as Any rather than Episode. It calls the same
 * repository range method as the episode data source, with no order or fetch flag.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import kotlinx.coroutines.CoroutineScope

class FavoriteTvShowEpisodeDownloadPositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<Any>(viewModelScope) {

    override suspend fun load(limit: Int, offset: Int, onNext: (data: List<Any>) -> Unit) {
        val result =
            favoriteRepository.getFavoriteTvShowEpisodeRange(limit, offset)
        // onNext is called only for non-null data, with the list as it came from the repository.
        StatefulData(result.state, result.data?.let(onNext), result.error)
    }
}
