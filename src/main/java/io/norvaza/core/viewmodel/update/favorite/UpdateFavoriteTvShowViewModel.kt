/*
 * Lets the shared favorite view model act on TV shows: adding and removing each hand the show
 * unchanged to the favorite repository from the base class, with no checks or extra work of their
 * own.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class UpdateFavoriteTvShowViewModel @Inject constructor(
        favoriteRepository: FavoriteRepository,
        settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<TvShow>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: TvShow) {
        favoriteRepository.addToFavorite(item)
    }

    override suspend fun requestRemovingFromFavorite(item: TvShow) {
        favoriteRepository.removeFromFavorite(item)
    }
}
