/*
 * Loads favourite TV show episodes by limit and offset. It takes only the repository and scope, so
 * no sort order or fetch choice can be set here.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.tvshow.Episode
import kotlinx.coroutines.CoroutineScope

class FavoriteTvShowEpisodePositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    viewModelScope: CoroutineScope
) : AbsPositionalDataSource<Episode>(viewModelScope) {

    override suspend fun load(limit: Int, offset: Int, onNext: (data: List<Episode>) -> Unit) {
        val result =
            favoriteRepository.getFavoriteTvShowEpisodeRange(limit, offset)
        // When the result has no data, onNext is skipped and this range yields nothing.
        StatefulData(result.state, result.data?.let(onNext), result.error)
    }
}
