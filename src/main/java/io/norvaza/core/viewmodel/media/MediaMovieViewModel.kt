/*
 * Loads a Movie for a media screen by combining three repository lookups (full details, playable
 * media and subtitles) into one StatefulData sent to the inherited item live data. update runs all
 * three on the IO dispatcher and merges their states and errors. updateMedia refreshes only the
 * media, and updateMovieDefaultSubtitles runs a subtitle update with no live data target.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.MediaType
import kotlinx.coroutines.async
import javax.inject.Inject

class MediaMovieViewModel @Inject constructor(
    private val movieDownloadRepository: MovieDownloadRepository,
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsMediaViewModel<Movie>(settingsRepository) {

    // The download repository returns a MovieDownload; expose it as a plain Movie
    private suspend fun requestUpdate(movie: Movie, fetchOnline: Boolean): StatefulData<Movie> =
            movieDownloadRepository.getFullMovieById(movie.id, fetchOnline).let {
                // The cast keeps state and error unchanged, and a null data stays null through the
                // nullable cast.
                StatefulData(it.state, it.data as Movie?, it.error)
            }

    private suspend fun requestMedia(movie: Movie): StatefulData<Movie> =
            movieRepository.getMovieMedia(movie)

    private suspend fun requestSubtitles(movie: Movie): StatefulData<Movie> =
            movieRepository.getMovieSubtitles(movie)

    fun update(item: Movie) {
        launchWithSubscription(
                stateLiveData = _itemLiveData,
                dispatcher = dispatcherIO
        ) {
            // All three requests start before any await, so they run concurrently; the await order
            // only sets the order in which results are read.
            val fullMovieRequest = async { requestUpdate(item, true) }
            val movieMediaRequest = async { requestMedia(item) }
            val movieSubtitlesRequest = async { requestSubtitles(item) }
            val fullMovieRequestResult = fullMovieRequest.await()
            val movieMediaRequestResult = movieMediaRequest.await()
            val movieSubtitlesRequestResult = movieSubtitlesRequest.await()
            val collection = listOf(fullMovieRequestResult, movieMediaRequestResult, movieSubtitlesRequestResult)
            // Details come only from the full movie, so if it has no data the item is null even
            // when media or subtitles succeeded; missing media falls back to MediaType.UNKNOWN
            // with a null URL, and missing subtitles to an empty list.
            StatefulData(
                    collection.getMergedState(),
                    fullMovieRequestResult.data?.copyMovie(
                            mediaType = movieMediaRequestResult.data?.mediaType
                                    ?: MediaType.UNKNOWN,
                            mediaUrl = movieMediaRequestResult.data?.mediaUrl,
                            subtitlesList = movieSubtitlesRequestResult.data?.subtitlesList ?: emptyList()),
                    collection.getMergedError()
            )
        }
    }

    fun updateMedia(item: Movie) {
        // Unlike update, no dispatcher is passed, and the item is replaced by the media lookup's
        // Movie alone.
        launchWithSubscription(
                stateLiveData = _itemLiveData
        ) { requestMedia(item) }
    }

    fun updateMovieDefaultSubtitles(item: Movie) {
        launchWithErrorHandler {
            movieRepository.updateMovieDefaultSubtitles(item)
        }
    }
}
