/*
 * Rates TV shows by handing each item directly to the repository's TV show rating calls.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class UpdateRatingTvShowViewModel @Inject constructor(
    ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateRatingViewModel<TvShow>(ratingRepository, settingsRepository) {

    /**
     * Returns the repository's StatefulData unchanged, with no casting, unlike the download
     * variant.
     */
    override suspend fun requestPostRating(item: TvShow) = ratingRepository.postTvShowRating(item)

    override suspend fun requestDeleteRating(item: TvShow) = ratingRepository.deleteTvShowRating(item)
}
