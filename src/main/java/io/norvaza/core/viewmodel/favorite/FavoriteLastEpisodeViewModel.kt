/*
 * Builds the paged feed of latest episodes for favorite TV shows: loadFavoriteLastEpisodes first
 * clears episode keys in the TV show repository, then asks the favorite repository for a paging
 * flow with a fixed page size.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.tvshow.Episode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoriteLastEpisodeViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {
    @OptIn(ExperimentalPagingApi::class)
    suspend fun loadFavoriteLastEpisodes(): Flow<PagingData<Episode>> {
        // Cleared before the range is requested, so the flow returned below is built only after
        // the keys are reset.
        tvShowRepository.clearEpisodeKeys()

        return favoriteRepository.getFavoriteLastEpisodeRange(
            PagingConfig(LAST_EPISODES_PAGE_SIZE)
        )
    }

    companion object {
        private const val LAST_EPISODES_PAGE_SIZE = 20
    }
}
