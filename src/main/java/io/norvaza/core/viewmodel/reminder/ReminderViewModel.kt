/*
 * Drives the reminders screen through one shared flow of ReminderState values. Each action runs as
 * a job under the error-handling launcher, calls the reminder repository, and normally ends by
 * emitting either a sorted list or an error. The flow replays its latest state, so a screen that
 * subscribes late still gets the current one.
 */
package io.norvaza.core.viewmodel.reminder

import io.norvaza.core.R
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.toReminderUi
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.data.entity.Reminder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The profile's reminders, by start time: list, remove one, clear all.
 */
class ReminderViewModel @Inject constructor(
    private val reminderRepository: ReminderRepository,
    liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Beyond the one replayed state, up to EVENTS_BUFFER more emissions are buffered for slow
     * collectors before emit suspends.
     */
    private val _uiStateFlow = MutableSharedFlow<ReminderState>(replay = 1, extraBufferCapacity = EVENTS_BUFFER)
    val uiStateFlow: SharedFlow<ReminderState> = _uiStateFlow.asSharedFlow()

    fun update(): Job = launchWithErrorHandler {
        _uiStateFlow.emit(ReminderState(isLoading = true))
        reminderRepository.fetchProfileReminders().emitReminders()
    }

    fun removeReminder(reminder: ReminderWithDateUIModel.ReminderUi): Job = launchWithErrorHandler {
        val result = reminderRepository.deleteReminder(reminder.id)
        // After a successful delete, the list is read again and shown with the removal message and
        // its icon.
        if (result.state == State.SUCCESS) {
            reminderRepository.getProfileReminders().emitReminders(R.string.reminder_removed)
        } else {
            _uiStateFlow.emit(ReminderState(error = result.error ?: DataErrorType.UnknownError()))
        }
    }

    /**
     * Deletes the reminders one by one; the first failure stops and is reported.
     */
    fun clearAllReminders(): Job = launchWithErrorHandler {
        _uiStateFlow.emit(ReminderState(isLoading = true))
        // If the read has null data, the loop does nothing and control goes straight to the final
        // read. Example: with three reminders where the second delete fails, the first is gone,
        // the third remains, and the screen gets an error state with no list.
        reminderRepository.getProfileReminders().data.orEmpty().forEach {
            val result = reminderRepository.deleteReminder(it.id)
            if (result.state != State.SUCCESS) {
                _uiStateFlow.emit(ReminderState(error = result.error ?: DataErrorType.UnknownError()))
                return@launchWithErrorHandler
            }
        }
        reminderRepository.getProfileReminders().emitReminders()
    }

    /**
     * Success with non-null data gives the list sorted by ascending startTime; for example, times
     * 30, 10, 20 become 10, 20, 30. Success with null data counts as an error, and the icon is set
     * only when a message is given.
     */
    private suspend fun StatefulData<List<Reminder>>.emitReminders(message: Int? = null) {
        val reminders = data
        _uiStateFlow.emit(
            if (state == State.SUCCESS && reminders != null) ReminderState(
                message = message,
                iconMessage = message?.let { R.drawable.ic_crossed_bell_fill },
                reminders = reminders.sortedBy { it.startTime }.map { it.toReminderUi() }
            )
            else ReminderState(error = error ?: DataErrorType.UnknownError())
        )
    }

    companion object {
        private const val EVENTS_BUFFER = 8
    }
}
