/*
 * Lets the shared favorite view model act on movies: adding and removing each pass the movie
 * unchanged to the favorite repository inherited from the base class, and any exception it throws
 * propagates to the caller.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class UpdateFavoriteMovieViewModel @Inject constructor(
        favoriteRepository: FavoriteRepository,
        settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<Movie>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: Movie) {
        favoriteRepository.addToFavorite(item)
    }

    override suspend fun requestRemovingFromFavorite(item: Movie) {
        favoriteRepository.removeFromFavorite(item)
    }
}
