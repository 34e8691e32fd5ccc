/*
 * Backs a TV guide screen: a paged list of channels, plus shared flows for the aimed channel, the
 * current channel, the selected program and reminder states. pagingLiveTv is the main path. Each
 * change of the submit counter clears the loaded-channel map and asks the subclass for a fresh
 * tvGuidePagingData, which is then cached in viewModelScope. The pending favorite and remove
 * events are folded over every emission, and each channel that passes is recorded into
 * loadedLiveTvs, which feeds liveTvs. Reminder calls share profileReminders, which getReminders
 * refreshes after each successful create or delete.
 */
package io.norvaza.core.viewmodel.tvguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.checkDataNotEmpty
import io.norvaza.core.utils.isEnded
import io.norvaza.core.utils.isLessThanFiveMinutes
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType
import io.norvaza.data.enumes.TvGuideFontSize
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The TV guide grid: paged channels with their programs, the channel being previewed, the
 * selected program, and the profile's reminders. Local changes (a favorite toggled, a channel
 * removed) are applied over the loaded pages as events until the next Submit reloads them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class AbsTvGuideViewModel(
    protected val tvGuideRepository: TvGuideRepository,
    protected val liveTvRepository: LiveTvRepository,
    protected val reminderRepository: ReminderRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Events kept in modificationEvents are replayed in order over every new PagingData emission,
     * so a ToggleFavorite or Remove survives page loads until a Submit empties the list.
     */
    sealed class TvGuideEvent {
        /** Reloads the guide from the repository and drops the local changes. */
        object Submit : TvGuideEvent()

        /** Flips isFavorite of the loaded channel with liveTv's id. */
        data class ToggleFavorite(val liveTv: LiveTv) : TvGuideEvent()

        /** Drops the loaded channel with liveTv's id. */
        data class Remove(val liveTv: LiveTv) : TvGuideEvent()
    }

    /**
     * The reminders shown in the guide, or a one-shot message (string and icon ids), or an error.
     */
    data class ReminderUIModel(
        val reminders: List<Reminder> = emptyList(),
        val messageRes: Int? = null,
        val iconMessageRes: Int? = null,
        val isFirstReminder: Boolean = false,
        val error: DataErrorType? = null
    )

    var category: Category? = null

    abstract fun getSortType(): SortType

    abstract fun setSort(sortType: SortType)

    /**
     * A new paging flow for the current category and sort type.
     */
    abstract val tvGuidePagingData: Flow<PagingData<LiveTv>>

    /**
     * This holds the ToggleFavorite and Remove events since the last Submit, in order. Each change
     * assigns a new, longer list, so the StateFlow emits and combine reruns the fold over the
     * cached pages without reloading them.
     */
    protected val modificationEvents = MutableStateFlow<List<TvGuideEvent>>(emptyList())

    /**
     * Only changes of this counter matter, since each new value makes flatMapLatest drop the
     * current paging flow and start another. It starts at 0, so the first collector triggers one
     * load without any Submit.
     */
    private val submitEvents = MutableStateFlow(0)

    /**
     * This keys the channels seen in the current pages by id, in first-seen order. Putting an id
     * again replaces the value but keeps its position. Every access locks on the map itself.
     */
    private val loadedLiveTvs = LinkedHashMap<String, LiveTv>()
    private val _liveTvs = MutableLiveData<List<LiveTv>>()

    /**
     * The channels loaded so far, in guide order (the player's channel list).
     */
    val liveTvs: LiveData<List<LiveTv>> get() = _liveTvs

    /**
     * The order of operators matters. cachedIn comes before combine, so the events are applied to
     * the cached pages, and a new event list re-folds over them instead of refetching. Recording
     * runs last, so removed channels never re-enter loadedLiveTvs through this chain.
     */
    val pagingLiveTv: Flow<PagingData<LiveTv>> = submitEvents
        .flatMapLatest {
            // The map is cleared before the new flow starts so that liveTvs is rebuilt from the
            // reloaded pages only. _liveTvs keeps posting its old list until the first new channel
            // arrives.
            synchronized(loadedLiveTvs) { loadedLiveTvs.clear() }
            // The abstract getter is read again on every submit, so the new flow reflects the
            // subclass's current settings (FavoriteTvGuideViewModel reads the sort type there).
            tvGuidePagingData
        }
        .cachedIn(viewModelScope)
        .combine(modificationEvents) { pagingData, events -> events.fold(pagingData, ::applyEvent) }
        .map { pagingData -> pagingData.map { liveTv -> liveTv.also(::onLiveTvLoaded) } }

    /**
     * replay = 1 hands the last channel to late collectors, and the extra buffer slot lets tryEmit
     * succeed without suspending. When a slow subscriber leaves that slot full, tryEmit returns
     * false and the value is dropped.
     */
    private val _currentAimedLiveTv = MutableSharedFlow<LiveTv>(replay = 1, extraBufferCapacity = 1)
    val currentAimedLiveTv: SharedFlow<LiveTv> = _currentAimedLiveTv.asSharedFlow()

    private val _currentLiveTv = MutableSharedFlow<LiveTv>(replay = 1, extraBufferCapacity = 1)
    val currentLiveTv: SharedFlow<LiveTv> = _currentLiveTv.asSharedFlow()

    private val _selectedProgram = MutableSharedFlow<LiveTv.Program>(replay = 1, extraBufferCapacity = 1)
    val selectedProgram: SharedFlow<LiveTv.Program> = _selectedProgram.asSharedFlow()

    /**
     * This replays the last reminder state to new collectors and buffers up to 8 more for slow
     * ones. emit suspends rather than dropping a state once that buffer is full.
     */
    private val _remindersUIState = MutableSharedFlow<ReminderUIModel>(replay = 1, extraBufferCapacity = REMINDER_EVENTS_BUFFER)
    val remindersUIState: SharedFlow<ReminderUIModel> = _remindersUIState.asSharedFlow()
    val remindersFlow: SharedFlow<ReminderUIModel> get() = remindersUIState

    /**
     * This is the last list fetched by getReminders, trimmed locally after a delete. addReminder
     * counts it against the limit, so until one fetch succeeds it is empty and the limit check
     * never fires.
     */
    private var profileReminders: List<Reminder> = emptyList()

    fun getAutoplayPreview(): Boolean = settingsRepository.autoplayPreview

    fun getTvGuideMode(): TvGuideFontSize = settingsRepository.tvGuideTextSize

    fun updateCurrentAimedLiveTv(liveTv: LiveTv) {
        _currentAimedLiveTv.tryEmit(liveTv)
    }

    fun updateCurrentLiveTv(liveTv: LiveTv) {
        _currentLiveTv.tryEmit(liveTv)
    }

    fun updateSelectedProgram(program: LiveTv.Program) {
        _selectedProgram.tryEmit(program)
    }

    /**
     * Submit empties the event list and bumps the counter, so the reload starts without local
     * changes. Any other event is appended. Remove also updates liveTvs at once, because the
     * filtered pages will no longer pass that channel through onLiveTvLoaded.
     */
    fun submitEvent(event: TvGuideEvent) {
        if (event is TvGuideEvent.Submit) {
            modificationEvents.value = emptyList()
            submitEvents.value++
        } else {
            if (event is TvGuideEvent.Remove) {
                val list = synchronized(loadedLiveTvs) {
                    loadedLiveTvs.remove(event.liveTv.id)
                    loadedLiveTvs.values.toList()
                }
                // postValue works from any thread; if several posts come before the main thread
                // runs, only the last list is delivered.
                _liveTvs.postValue(list)
            }
            modificationEvents.value = modificationEvents.value + event
        }
    }

    /**
     * profileReminders is replaced only on SUCCESS with non-null data. On ERROR the last known
     * list is resent with the error, or UnknownError when the result carries none. Any other
     * state, or SUCCESS with null data, emits nothing.
     */
    fun getReminders(): Job = launchWithErrorHandler {
        val result = reminderRepository.fetchProfileReminders()
        val data = result.data
        if (result.state == State.SUCCESS && data != null) {
            profileReminders = data
            _remindersUIState.emit(ReminderUIModel(reminders = data))
        } else if (result.state == State.ERROR) {
            _remindersUIState.emit(ReminderUIModel(profileReminders, error = result.error ?: DataErrorType.UnknownError()))
        }
    }

    /**
     * Checks the program first (20 reminders at most; not ended, not live, not starting within
     * five minutes; complete data); a failed check only sends its message.
     */
    fun addReminder(programUi: ProgramUi): Job = launchWithErrorHandler {
        // The first matching check wins, so a profile holding 20 reminders gets reminder_notice
        // even for an ended program. For example, 19 reminders and a live program give
        // program_live, while 20 give reminder_notice.
        val messageRes = when {
            profileReminders.size >= MAX_REMINDERS_COUNT -> R.string.reminder_notice
            programUi.isEnded() -> R.string.program_ended
            programUi.isLive -> R.string.program_live
            programUi.isLessThanFiveMinutes() -> R.string.program_start
            !programUi.checkDataNotEmpty -> R.string.reminder_empty
            else -> null
        }
        if (messageRes != null) {
            // This sends a message only: the list goes out unchanged with the filled bell icon and
            // no reminder is created.
            _remindersUIState.emit(ReminderUIModel(profileReminders, messageRes, R.drawable.ic_bell_fill))
        } else {
            create(programUi)
        }
    }

    /**
     * Creates the reminder without checks (the caller made them).
     */
    fun createReminder(programUi: ProgramUi): Job = launchWithErrorHandler { create(programUi) }

    /**
     * Nothing is emitted when the program has no reminderId. On success the reminder leaves the
     * local list at once and the removal message is sent. getReminders then starts a separate job
     * that this one does not wait for.
     */
    fun removeReminder(programUi: ProgramUi): Job = launchWithErrorHandler {
        val reminderId = programUi.reminderId ?: return@launchWithErrorHandler
        val result = reminderRepository.deleteReminder(reminderId)
        if (result.state == State.SUCCESS) {
            profileReminders = profileReminders.filter { it.id != reminderId }
            _remindersUIState.emit(ReminderUIModel(profileReminders, R.string.reminder_removed, R.drawable.ic_crossed_bell_fill))
            getReminders()
        } else {
            _remindersUIState.emit(ReminderUIModel(profileReminders, error = result.error ?: DataErrorType.UnknownError()))
        }
    }

    /**
     * The repository's first-reminder flag is read and cleared only after a successful create, so
     * it is reported true once and then false. The message still carries the pre-create list; the
     * new reminder shows once the getReminders started here completes.
     */
    private suspend fun create(programUi: ProgramUi) {
        val result = reminderRepository.createReminder(programUi)
        if (result.state == State.SUCCESS) {
            val isFirstReminder = reminderRepository.isFirstReminder
            if (isFirstReminder) reminderRepository.isFirstReminder = false
            _remindersUIState.emit(ReminderUIModel(profileReminders, R.string.reminder_added, R.drawable.ic_bell_fill, isFirstReminder))
            getReminders()
        } else {
            _remindersUIState.emit(ReminderUIModel(profileReminders, error = result.error ?: DataErrorType.UnknownError()))
        }
    }

    /**
     * ToggleFavorite sets the flag opposite to the event's own liveTv, not the loaded item, so
     * repeats do not undo each other. For example, an event built from a channel with isFavorite
     * false sets the loaded one to true however often it appears. submitEvent never stores Submit,
     * and that branch returns the data unchanged.
     */
    private fun applyEvent(pagingData: PagingData<LiveTv>, event: TvGuideEvent): PagingData<LiveTv> =
        when (event) {
            is TvGuideEvent.ToggleFavorite -> pagingData.map {
                if (it.id == event.liveTv.id) it.copy(isFavorite = !event.liveTv.isFavorite) else it
            }
            is TvGuideEvent.Remove -> pagingData.filter { it.id != event.liveTv.id }
            TvGuideEvent.Submit -> pagingData
        }

    /**
     * This runs for each item as pages load, so liveTvs grows page by page and holds only channels
     * loaded so far, not the whole guide.
     */
    private fun onLiveTvLoaded(liveTv: LiveTv) {
        val list = synchronized(loadedLiveTvs) {
            loadedLiveTvs[liveTv.id] = liveTv
            loadedLiveTvs.values.toList()
        }
        _liveTvs.postValue(list)
    }

    companion object {
        /**
         * The check uses >=, so with 20 reminders held the next add is refused.
         */
        private const val MAX_REMINDERS_COUNT = 20
        /**
         * These are slots beyond the replayed state, holding reminder states that slow collectors
         * have not taken yet.
         */
        private const val REMINDER_EVENTS_BUFFER = 8
    }
}
