/*
 * Lets the shared favorite view model act on downloaded TV shows: adding and removing each pass
 * the download to the favorite repository typed as a TvShow.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class UpdateFavoriteTvShowDownloadViewModel @Inject constructor(
        favoriteRepository: FavoriteRepository,
        settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<TvShowDownload>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: TvShowDownload) {
        // The cast throws ClassCastException if the download is not a TvShow, here and in the
        // removal below.
        favoriteRepository.addToFavorite(item as TvShow)
    }

    override suspend fun requestRemovingFromFavorite(item: TvShowDownload) {
        favoriteRepository.removeFromFavorite(item as TvShow)
    }
}
