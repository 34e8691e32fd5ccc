package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Saves a movie's playback progress (the player passes the movie with its current position).
 */
class SaveHistoryMovieViewModel @Inject constructor(
    private val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    // the player saves on pause and its screen closes right after: the save must outlive the screen
    fun saveHistory(movie: Movie): Job = launchWithErrorHandler {
        withContext(NonCancellable) { historyRepository.updateProgress(movie) }
    }.also { lastSave = it }

    companion object {
        // the details reload on return from the player waits for it, to show the saved progress
        var lastSave: Job? = null
    }
}
