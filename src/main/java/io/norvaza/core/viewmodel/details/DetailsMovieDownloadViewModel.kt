/*
 * Loads a downloaded movie's full record into the details flow. The screen first sees a cleared
 * loading state, then either the movie or an error.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Details of a downloaded movie; the state carries it as a Movie.
 */
class DetailsMovieDownloadViewModel @Inject constructor(
    private val movieDownloadRepository: MovieDownloadRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<MovieDownload>(settingsRepository) {

    override fun update(item: MovieDownload, fetch: Boolean): Job = launchWithErrorHandler {
        emitLoading()
        // fetch goes straight to the repository. A failure state, or a success without data, ends
        // as INITIAL_STATE carrying the error, or UnknownError when there is none.
        movieDownloadRepository.getFullMovieById(item.id, fetch).emit {
            INITIAL_STATE.copy(movie = it as Movie)
        }
    }
}
