/*
 * Lets the shared favorite view model act on sport events: adding and removing each hand the event
 * unchanged to the favorite repository from the base class, suspending until that repository call
 * returns.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.SportEvent
import javax.inject.Inject

class UpdateFavoriteSportEventViewModel @Inject constructor(
        favoriteRepository: FavoriteRepository,
        settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<SportEvent>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: SportEvent) {
        favoriteRepository.addToFavorite(item)
    }

    override suspend fun requestRemovingFromFavorite(item: SportEvent) {
        favoriteRepository.removeFromFavorite(item)
    }
}
