/*
 * Rates downloaded TV shows through the repository's TV show rating calls, converting the item in
 * and the result out.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

/**
 * Rates a downloaded TV show as the TvShow it is.
 */
class UpdateRatingTvShowDownloadViewModel @Inject constructor(
    ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateRatingViewModel<TvShowDownload>(ratingRepository, settingsRepository) {

    /**
     * The download is sent cast to TvShow, and the returned data is cast back to TvShowDownload?.
     * State and error are kept as they are, and null data stays null. Data that is not a
     * TvShowDownload throws ClassCastException.
     */
    override suspend fun requestPostRating(item: TvShowDownload) =
        ratingRepository.postTvShowRating(item as TvShow).let { StatefulData(it.state, it.data as TvShowDownload?, it.error) }

    override suspend fun requestDeleteRating(item: TvShowDownload) =
        ratingRepository.deleteTvShowRating(item as TvShow).let { StatefulData(it.state, it.data as TvShowDownload?, it.error) }
}
