/*
 * Rates downloaded movies through the repository's movie rating calls, converting the item on the
 * way in and the result on the way out.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

/**
 * Rates a downloaded movie as the Movie it is.
 */
class UpdateRatingMovieDownloadViewModel @Inject constructor(
    ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateRatingViewModel<MovieDownload>(ratingRepository, settingsRepository) {

    /**
     * The download goes out cast to Movie, and the returned data is cast back to MovieDownload?.
     * State and error pass through unchanged, and null data stays null. Returned data that is not
     * a MovieDownload throws ClassCastException.
     */
    override suspend fun requestPostRating(item: MovieDownload) =
        ratingRepository.postMovieRating(item as Movie).let { StatefulData(it.state, it.data as MovieDownload?, it.error) }

    override suspend fun requestDeleteRating(item: MovieDownload) =
        ratingRepository.deleteMovieRating(item as Movie).let { StatefulData(it.state, it.data as MovieDownload?, it.error) }
}
