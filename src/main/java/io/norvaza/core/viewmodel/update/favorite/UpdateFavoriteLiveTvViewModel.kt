/*
 * Lets the shared favorite view model act on live TV channels: adding and removing each pass the
 * channel straight to the favorite repository, which is inherited from the base class along with
 * the settings repository.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject

class UpdateFavoriteLiveTvViewModel @Inject constructor(
        favoriteRepository: FavoriteRepository,
        settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<LiveTv>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: LiveTv) {
        favoriteRepository.addToFavorite(item)
    }

    override suspend fun requestRemovingFromFavorite(item: LiveTv) {
        favoriteRepository.removeFromFavorite(item)
    }
}
