/*
 * Builds the state of a live-TV channel detail screen in one MutableStateFlow from a channel, its
 * programme guide and the profile's reminders. update emits the channel first, then launches
 * programme loading, which fetches the guide and reminders concurrently and tags each programme
 * with the id of a matching reminder. Programmes are sorted and can be filtered to an hour window
 * set beforehand. updateReminder either validates and creates a reminder or deletes one by id.
 * Every emit helper copies lastState, and the reminders flow collected in init re-tags the current
 * programmes whenever the reminder list changes.
 */
package io.norvaza.core.viewmodel.details

import androidx.annotation.StringRes
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.isSuccess
import io.norvaza.core.utils.between
import io.norvaza.core.utils.isFalse
import io.norvaza.core.utils.notNull
import io.norvaza.core.utils.toProgramsUi
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.MobileNetworkType

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

class DetailsLiveTvViewModel @Inject constructor(
    private val reminderRepository: ReminderRepository,
    private val tvGuideRepository: TvGuideRepository,
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {
    /**
     * Single state holder; each emit builds a new value by copying the current one, so a field
     * keeps its last emitted value unless the helper overrides it.
     */
    private val _liveTvDetailsFlow = MutableStateFlow(DetailsLiveTvFlowState())
    val liveTvDetailsFlow = _liveTvDetailsFlow.asStateFlow()

    /**
     * Window bounds written by setTimeRangeForProgram; while either is null, emitPrograms applies
     * no time filter.
     */
    private var startTime: Date? = null
    private var endTime: Date? = null

    /**
     * Read from the repository on every access rather than cached in this class.
     */
    private val isFirstReminder: Boolean
        get() = reminderRepository.isFirstReminder

    private fun setFirstReminder(firstReminder: Boolean) {
        reminderRepository.isFirstReminder = firstReminder
    }

    private fun getCalendar(): Calendar =
        Calendar.getInstance()

    private val lastState: DetailsLiveTvFlowState
        get() = _liveTvDetailsFlow.value

    init {
        // Runs for the ViewModel's lifetime; collectLatest cancels handling of an older list when
        // a newer one arrives, and a non-success result is only reported as an error.
        launchWithErrorHandler {
            reminderRepository.getProfileRemindersFlow().apply {
                if (state == State.SUCCESS) {
                    data?.collectLatest { reminders ->
                        if (lastState.programs == null && reminders.isEmpty()) return@collectLatest

                        updateRemindersForProgramsUi(lastState.programs, reminders)
                    }
                }
                if (state == State.ERROR) error?.let { emitError(it) }
            }
        }
    }

    private suspend fun updateLiveTv(liveTvId: String, fetch: Boolean) {
        liveTvRepository.getLiveTvById(liveTvId, fetch).apply {
            if (state == State.SUCCESS) data?.let { emitLiveTv(it) }
            if (state == State.ERROR) error?.let { emitError(it) }
        }
    }

    /**
     * The guide and the reminders load in parallel; fetch chooses fetchProfileReminders over the
     * stored getProfileReminders.
     */
    fun updatePrograms(liveTvId: String, fetch: Boolean) = launchWithErrorHandler {
        tvGuideRepository.apply {
            val liveTvWithProgramsDeferred = async { getEpgById(liveTvId) }
            val remindersDeferred = async {
                if (fetch)
                    reminderRepository.fetchProfileReminders()
                else
                    reminderRepository.getProfileReminders()
            }

            processedPrograms(liveTvWithProgramsDeferred.await(), remindersDeferred.await())
        }
    }

    /**
     * If both results succeed, reminder ids are merged in; if only the guide succeeds, programmes
     * are emitted untagged; if the guide fails, nothing is emitted here.
     */
    private suspend fun processedPrograms(
        liveTvWithPrograms: StatefulData<LiveTv>,
        reminders: StatefulData<List<Reminder>>
    ) {
        if (liveTvWithPrograms.isSuccess && reminders.isSuccess) {
            // The channel comes from lastState, not from the guide result, so emitLiveTv must have
            // run first or this returns silently.
            val programsUi = getProgramsUi(lastState.liveTv, liveTvWithPrograms.data) ?: return
            val reminderList = reminders.data ?: return

            updateRemindersForProgramsUi(programsUi, reminderList)
        } else {
            if (liveTvWithPrograms.isSuccess) {
                val programsUi = getProgramsUi(lastState.liveTv, liveTvWithPrograms.data) ?: return

                emitPrograms(programsUi)
            }
        }
    }

    /**
     * Null reminders emit the programmes unchanged; null programmes emit nothing.
     */
    private suspend fun updateRemindersForProgramsUi(
        programs: List<ProgramUi>?,
        reminders: List<Reminder>?
    ) {
        val list = reminders?.let { remindersList ->
            programs?.map {
                val findReminder = findReminder(it, remindersList)

                // A programme with no match gets reminderId null, so a reminder deleted elsewhere
                // untags it.
                it.copy(reminderId = findReminder?.id)
            }
        } ?: programs

        list?.let { emitPrograms(it) }
    }

    private fun getProgramsUi(liveTvData: LiveTv?, liveTvWithPrograms: LiveTv?): List<ProgramUi>? {
        val liveTv = liveTvData ?: return null
        val programs = liveTvWithPrograms?.programs ?: return null

        return liveTv.copy(programs = programs)
            .toProgramsUi()
    }

    /**
     * Matches on title plus exact start and stop times; when several reminders match, the first
     * one in the list wins.
     */
    private fun findReminder(program: ProgramUi, reminders: List<Reminder>): Reminder? =
        reminders.firstOrNull { reminder ->
            reminder.run {
                programTitle == program.programTitle
                        && startTime == program.startTime
                        && stopTime == program.stopTime
            }
        }

    /**
     * reminderId decides the toggle: null adds a reminder, any other value removes that reminder.
     */
    fun updateReminder(programUi: ProgramUi) = launchWithErrorHandler {
        if (programUi.reminderId == null)
            // Defaults are filled before checkProgramUi runs, so a missing image or description
            // never triggers reminder_empty.
            addReminder(programUi.setUpProgramUi())
        else
            removeReminder(programUi)
    }

    private suspend fun addReminder(programUi: ProgramUi) {
        // The loading state is emitted before validation; a rejected check clears it again through
        // emitMessage.
        setLoadingState()

        if (checkProgramUi(programUi).isFalse()) return

        reminderRepository.createReminder(programUi).apply {
            if (state == State.SUCCESS) data?.let {
                emitMessage(
                    messageId = R.string.reminder_added,
                    iconMessage = R.drawable.ic_bell_fill,
                    isFirstReminder = isFirstReminder
                )

                // Only the first successful addition carries isFirstReminder true; the flag is
                // then stored as false for later additions.
                if (isFirstReminder) setFirstReminder(false)
            }
            if (state == State.ERROR) error?.let { emitError(it) }
        }
    }

    private suspend fun removeReminder(programUi: ProgramUi) {
        // A null id does nothing, though updateReminder only routes non-null ids here.
        programUi.reminderId?.let { remId ->
            reminderRepository.deleteReminder(remId).apply {
                if (state == State.SUCCESS) data?.let {
                    emitMessage(
                        messageId = R.string.reminder_removed,
                        iconMessage = R.drawable.ic_crossed_bell_fill
                    )
                }
                if (state == State.ERROR) error?.let { emitError(it) }
            }
        }
    }

    private suspend fun checkProgramUi(programUi: ProgramUi): Boolean {
        // The first true branch picks the message, so a programme starting in 3 minutes reports
        // program_start even if the reminder limit is reached; the count is queried only when
        // every earlier check passes.
        val messageId = when {
            !programUi.checkDataNotEmpty() -> R.string.reminder_empty
            programUi.checkProgramStartSoon() -> R.string.program_start
            programUi.checkProgramIsFinished() -> R.string.program_ended
            programUi.checkProgramIsLive() -> R.string.program_live
            !checkRemindersCount() -> R.string.reminder_notice
            else -> null
        }

        messageId?.let { emitMessage(it) }

        // True means the reminder may be created.
        return messageId == null
    }

    private suspend fun checkRemindersCount(): Boolean {
        val reminders = reminderRepository.getProfileReminders()
        // A failed or empty load counts as under the limit, so creation is not blocked by it.
        if (reminders.state != State.SUCCESS) return true
        val size = reminders.data?.size ?: return true

        // With 19 stored reminders creation is allowed; with 20 it is refused.
        return size < REMINDER_LIMIT
    }

    private fun ProgramUi.checkProgramIsLive(): Boolean =
        isLive

    private fun ProgramUi.checkProgramStartSoon(): Boolean {
        val currentDate = Calendar.getInstance().time
        val startProgramTime = startTime

        return startProgramTime?.run {
            // Start 4 min 59 s ahead gives 4 whole minutes, less than 5, so true; 5 min 0 s ahead
            // gives 5, so false; a past start is negative, so false.
            val isStartSoon = (time - currentDate.time).milliseconds
            val minutesDiff = isStartSoon.inWholeMinutes

            !isStartSoon.isNegative() && minutesDiff < DIFFERENCE_IN_MINUTE
        } ?: false
    }

    private fun ProgramUi.checkProgramIsFinished(): Boolean {
        val currentDateInMls = Calendar.getInstance().time.time
        val stopDate = this@checkProgramIsFinished.stopTime

        // A stop time earlier than now means finished; a null stop time counts as not finished.
        return stopDate?.let { it.time - currentDateInMls < 0 } ?: false
    }

    private fun ProgramUi.checkDataNotEmpty(): Boolean {
        // Every listed field must be present; with defaults already applied, only id, titles and
        // times can fail here.
        val isNotEmpty = this@checkDataNotEmpty.id.isNotEmpty()
                && this@checkDataNotEmpty.liveTvTitle.isNotEmpty()
                && !this@checkDataNotEmpty.imageUrl.isNullOrEmpty()
                && !this@checkDataNotEmpty.programTitle.isNullOrEmpty()
                && !this@checkDataNotEmpty.programDescription.isNullOrEmpty()
                && this@checkDataNotEmpty.startTime.notNull()
                && this@checkDataNotEmpty.stopTime.notNull()

        return isNotEmpty
    }

    private fun ProgramUi.setUpProgramUi(): ProgramUi {
        var pImage = imageUrl
        var programDescription = programDescription

        // Fallback image used when the programme has none.
        if (pImage.isNullOrEmpty()) pImage = "https://cdn.example/live_tv_default_logo.png"

        if (programDescription.isNullOrEmpty()) {
            programDescription = "No Info"
        }

        return copy(imageUrl = pImage, programDescription = programDescription)
    }

    //controls

    fun update(liveTvId: String, fetch: Boolean = true, showLoading: Boolean = true) =
        launchWithErrorHandler {
            // The channel is emitted before updatePrograms launches, because processedPrograms
            // reads the channel from lastState.
            if (showLoading) setLoadingState()
            updateLiveTv(liveTvId, fetch)
            updatePrograms(liveTvId, fetch)
        }

    private suspend fun emitMessage(
        @StringRes messageId: Int,
        iconMessage: Int = R.drawable.ic_bell_fill,
        isFirstReminder: Boolean = false
    ) = _liveTvDetailsFlow.emit(
        lastState.copy(
            isLoading = false, error = null,
            messageId = messageId, iconMessage = iconMessage,
            isFirstReminder = isFirstReminder
        )
    )

    private suspend fun emitPrograms(programs: List<ProgramUi>) {
        Timber.d("Programs: ${programs.size}")

        // sortedBy places programmes with a null startTime first.
        val sortedPrograms = programs.sortedBy { it.startTime }

        Timber.d("Sorted programs: ${sortedPrograms.size}")

        // When a window is set, programmes with a null startTime are dropped.
        val filteredPrograms = if (startTime != null && endTime != null) {
            sortedPrograms.filter {
                it.startTime?.between(startTime!!, endTime!!) ?: false
            }
        } else sortedPrograms

        Timber.d("Filtered programs: ${filteredPrograms.size}")

        // Clears any pending message and loading flag, so a reminder toast state is replaced by
        // the programme list.
        _liveTvDetailsFlow.emit(
            lastState.copy(
                programs = filteredPrograms, isLoading = false, isFirstReminder = false,
                error = null, iconMessage = null, messageId = null
            )
        )
    }

    /**
     * isLoading is left untouched, so loading stays on until programmes or an error are emitted.
     */
    private suspend fun emitLiveTv(liveTv: LiveTv) =
        _liveTvDetailsFlow.emit(
            lastState.copy(
                liveTv = liveTv, isFirstReminder = false, error = null,
                iconMessage = null, messageId = null
            )
        )

    /**
     * Clears loading and any message so the error is the only pending feedback.
     */
    private suspend fun emitError(error: DataErrorType) =
        _liveTvDetailsFlow.emit(
            lastState.copy(
                isLoading = false, isFirstReminder = false, error = error,
                iconMessage = null, messageId = null
            )
        )

    /**
     * Clears error and message fields so the screen shows only loading until the next emission.
     */
    private suspend fun setLoadingState() = _liveTvDetailsFlow.emit(
        lastState.copy(
            isLoading = true, isFirstReminder = false, error = null, iconMessage = null,
            messageId = null
        )
    )

    fun allowMobileDataUsage() {
        // settingsRepository is the instance passed to AbsViewModel.
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    /** Call this function before loading. */
    fun setTimeRangeForProgram(start: Int, end: Int) {
        // Offsets are hours relative to the moment of the call, and the window does not move
        // afterwards; start -1 and end 3 give one hour ago to three hours ahead.
        startTime = getCalendar().run {
            add(Calendar.HOUR_OF_DAY, start)
            time
        }
        endTime = getCalendar().run {
            add(Calendar.HOUR_OF_DAY, end)
            time
        }
    }

    companion object {
        /**
         * Reminder count at which checkRemindersCount starts refusing new reminders.
         */
        private const val REMINDER_LIMIT = 20
        private const val ZERO = 0
        /**
         * Minutes before start within which a reminder is refused as starting soon.
         */
        private const val DIFFERENCE_IN_MINUTE = 5L
    }
}
