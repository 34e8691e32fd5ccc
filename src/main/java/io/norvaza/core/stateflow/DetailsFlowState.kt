/*
 * One snapshot of details state: movie or TV show, watched episode and season indices with their
 * flags, plus loading and error.
 */
package io.norvaza.core.stateflow

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

data class DetailsFlowState(
    val movie: Movie?,
    val tvShow: TvShow?,
    val watchedEpisodeIndex: Int?,
    val looksWatchedEpisode: Boolean,
    val watchedSeasonIndex: Int?,
    val looksWatchedSeason: Boolean,
    val isLoading: Boolean,
    val error: DataErrorType?
)
