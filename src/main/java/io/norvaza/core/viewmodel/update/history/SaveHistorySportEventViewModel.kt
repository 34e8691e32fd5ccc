/*
 * Writes a sport event's playback progress to the history repository, from a coroutine started by
 * launchWithErrorHandler.
 */
package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SportEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Saves a sport event's playback progress.
 */
class SaveHistorySportEventViewModel @Inject constructor(
    private val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    fun saveHistory(sportEvent: SportEvent): Job = launchWithErrorHandler {
        // NonCancellable keeps the repository write running to its end even if the launching scope
        // is cancelled while it is in progress. The returned Job is handed to the caller and is
        // not stored here.
        withContext(NonCancellable) { historyRepository.updateProgress(sportEvent) }
    }
}
