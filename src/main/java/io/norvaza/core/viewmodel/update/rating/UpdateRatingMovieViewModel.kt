/*
 * Rates movies by passing each item straight to the repository's movie rating calls.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class UpdateRatingMovieViewModel @Inject constructor(
    ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateRatingViewModel<Movie>(ratingRepository, settingsRepository) {

    /**
     * The repository's StatefulData is returned as is, with no casts, unlike the download variant.
     */
    override suspend fun requestPostRating(item: Movie) = ratingRepository.postMovieRating(item)

    override suspend fun requestDeleteRating(item: Movie) = ratingRepository.deleteMovieRating(item)
}
