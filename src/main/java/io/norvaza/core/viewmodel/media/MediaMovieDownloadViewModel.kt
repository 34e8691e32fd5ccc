/*
 * Loads a movie download's details into _itemLiveData through launchWithSubscription, with each
 * public method building one StatefulData. update runs three repository requests concurrently and
 * merges their state and error with getMergedState and getMergedError. updateDownloaded takes
 * subtitles from local storage instead.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.utils.getSubtitlesFromStorage
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.MediaType
import javax.inject.Inject
import kotlinx.coroutines.async

class MediaMovieDownloadViewModel @Inject constructor(
	private val movieDownloadRepository: MovieDownloadRepository,
	private val movieRepository: MovieRepository,
	settingsRepository: SettingsRepository
) : AbsMediaViewModel<MovieDownload>(settingsRepository) {

	private suspend fun requestUpdate(item: MovieDownload, fetch: Boolean) = movieDownloadRepository.getFullMovieById(item.id, fetch)
	private suspend fun requestMedia(item: MovieDownload) = movieDownloadRepository.getMovieMedia(item)
	private suspend fun requestSubtitles(item: MovieDownload) = movieRepository.getMovieDownloadSubtitles(item)
	private fun requestDownloadedSubtitles(item: MovieDownload): List<Subtitles> = getSubtitlesFromStorage(item)

	/**
	 * The three requests start before any await and run on dispatcherIO, so the total wait is
	 * roughly that of the slowest request, not the sum of all three.
	 */
	fun update(item: MovieDownload) = launchWithSubscription(_itemLiveData, dispatcherIO) {
		val movieDeferred = async { requestUpdate(item, true) }
		val mediaDeferred = async { requestMedia(item) }
		val subtitlesDeferred = async { requestSubtitles(item) }
		val fullMovie = movieDeferred.await()
		val fullMediaItem = mediaDeferred.await()
		val subtitles = subtitlesDeferred.await()
		val states = listOf(fullMovie, fullMediaItem, subtitles)
		val finalState = getMergedState(states)
		// With no movie data, null is posted under the merged state and the media and subtitles
		// are dropped; otherwise the movie object is changed in place, with empty subtitles or a
		// null URL and UNKNOWN type filling in for a missing result.
		val movie = fullMovie.data?.apply {
			subtitlesList = subtitles.data?.subtitlesList.orEmpty()
			mediaUrl = fullMediaItem.data?.mediaUrl
			mediaType = fullMediaItem.data?.mediaType ?: MediaType.UNKNOWN
		}
		StatefulData(finalState, movie, getMergedError(states))
	}

	/**
	 * fetch is passed straight to getFullMovieById, and no dispatcherIO is given here, unlike
	 * update.
	 */
	fun updateDownloaded(item: MovieDownload, fetch: Boolean) = launchWithSubscription(_itemLiveData) {
		// An await right after async means only one request runs, so there is no overlap here.
		val movieRemote = async { requestUpdate(item, fetch) }
		val fullMovie = movieRemote.await()
		val states = listOf(fullMovie)
		val finalState = getMergedState(states)
		// Subtitles come from getSubtitlesFromStorage, not the repository, and are set only when
		// movie data exists.
		val movie = fullMovie.data?.apply { subtitlesList = requestDownloadedSubtitles(item) }
		StatefulData(finalState, movie, getMergedError(states))
	}

	/**
	 * The media result is posted as is, without merging it into full movie details.
	 */
	fun updateMedia(item: MovieDownload) = launchWithSubscription(_itemLiveData) { requestMedia(item) }

	/**
	 * Failures go through launchWithErrorHandler, and nothing is posted to _itemLiveData.
	 */
	fun updateMovieDefaultSubtitles(item: Movie) = launchWithErrorHandler { movieRepository.updateMovieDefaultSubtitles(item) }
}
