package io.norvaza.core.viewmodel.reminder

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.ReminderWithDateUIModel

/**
 * One state of the reminders screen: loading, an error, a one-shot message (string and icon ids)
 * with the list, or the list.
 */
data class ReminderState(
    val isLoading: Boolean = false,
    val error: DataErrorType? = null,
    val message: Int? = null,
    val iconMessage: Int? = null,
    val reminders: List<ReminderWithDateUIModel.ReminderUi>? = null
)
