package io.norvaza.core.viewmodel.details

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.livetv.LiveTv

/**
 * The in-player guide's state: the channel, its programs (with reminder ids), a one-shot message
 * (string and icon ids) and whether it is the first reminder.
 */
data class DetailsLiveTvFlowState(
    val liveTv: LiveTv? = null,
    val programs: List<ProgramUi>? = null,
    val isLoading: Boolean = false,
    val error: DataErrorType? = null,
    val messageId: Int? = null,
    val iconMessage: Int? = null,
    val isFirstReminder: Boolean = false
)
