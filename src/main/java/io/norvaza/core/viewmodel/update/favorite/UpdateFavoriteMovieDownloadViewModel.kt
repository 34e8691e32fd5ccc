/*
 * Lets the shared favorite view model act on downloaded movies: adding and removing each pass the
 * download to the favorite repository typed as a Movie.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class UpdateFavoriteMovieDownloadViewModel @Inject constructor(
        favoriteRepository: FavoriteRepository,
        settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<MovieDownload>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: MovieDownload) {
        // The cast throws ClassCastException if the download is not a Movie, here and in the
        // removal below.
        favoriteRepository.addToFavorite(item as Movie)
    }

    override suspend fun requestRemovingFromFavorite(item: MovieDownload) {
        favoriteRepository.removeFromFavorite(item as Movie)
    }
}
