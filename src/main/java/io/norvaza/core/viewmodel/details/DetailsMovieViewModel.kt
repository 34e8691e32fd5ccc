/*
 * Loads a movie's full details into the details flow, first waiting for any pending history save
 * so that the read happens after that save.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Movie details: the full movie (progress, rating, favorite) through the repository that also
 * knows its download.
 */
class DetailsMovieViewModel @Inject constructor(
    private val movieDownloadRepository: MovieDownloadRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<Movie>(settingsRepository) {

    override fun update(item: Movie, fetch: Boolean): Job = launchWithErrorHandler {
        emitLoading()
        // join suspends until the last save job completes; when no job is recorded (null), the
        // read goes on at once. emitLoading has already run, so the screen shows loading during
        // the wait.
        SaveHistoryMovieViewModel.lastSave?.join()
        movieDownloadRepository.getFullMovieById(item.id, fetch).emit {
            INITIAL_STATE.copy(movie = it as Movie)
        }
    }
}
