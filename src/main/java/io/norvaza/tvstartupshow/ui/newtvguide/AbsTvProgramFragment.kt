/*
 * Shows a TV programme guide with a live preview player. Paged channels from the view model are
 * trimmed to a window around now, padded with placeholder slots when they have no programmes, and
 * passed to the guide view. Selection and click callbacks from the guide drive the metadata panel,
 * the preview player and the full-screen player. Reminders flow in from the view model's reminder
 * state and are matched against programmes for the long-press dialog. A minute-tick receiver,
 * registered between onStart and onStop, refreshes the metadata each minute and reloads the table
 * on the hour and half hour.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.paging.map
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.between
import io.norvaza.core.utils.correctImageUrl
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.core.viewmodel.tvguide.AbsTvGuideViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.enumes.SortType
import io.norvaza.spinner.Spinner
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.getDrawable
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvguideview.ProgramGuideGridView
import io.norvaza.tvguideview.ProgramGuideSchedule
import io.norvaza.tvguideview.TvGuideView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.dialog.FirstReminderAddedDialog
import io.norvaza.tvstartupshow.ui.dialog.RemindersDialog
import io.norvaza.tvstartupshow.ui.dialog.SortDialog
import io.norvaza.tvstartupshow.ui.dialog.TvGuideLongTapDialog
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import kotlinx.android.synthetic.main.fragment_tvguide.view.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Base guide screen: subclasses supply the view model, apply a sort choice, and build the event
 * sent after a favourite toggle. It is also the guide's selection and click listener.
 */
@Suppress("TooManyFunctions")
abstract class AbsTvProgramFragment :
    AbsRefreshableFragment(R.layout.fragment_tvguide),
    ProgramGuideGridView.ScheduleSelectionListener<LiveTv.Program>,
    ProgramGuideGridView.ScheduleClickListener<LiveTv.Program> {

    // <editor-fold desc="ViewModels properties">
    private val mediaViewModel: MediaLiveTvViewModel by viewModels { appViewModelFactory }
    /**
     * Owns the preview player used by the metadata panel. It is stopped in initViews and
     * onDestroy, and paused in onPause.
     */
    internal val playerViewModel: PlayerViewModel by viewModels { appViewModelFactory }
    /**
     * Shared at activity scope, so favourite toggles go through one view model for the whole
     * activity.
     */
    protected val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }
    // </editor-fold>

    private val buffer: LifecycleBuffer by lifecycleBuffer()

    /**
     * Placeholder text for empty slots. prepareProgramUI and onLongClick compare against this text
     * to tell placeholders from real data.
     */
    private val noInfo: String by lazy { getString(R.string.no_info) }
    protected val brandingColor: Int by lazy { requireContext().getBrandColor() }
    /**
     * Counts clicks on the selected channel when autoplay preview is off: 1 starts the preview and
     * 2 opens the player. It goes back to 0 when selection moves to a different channel.
     */
    private var channelClickCounter: Int = 0
    /**
     * Pending delayed preview start. It is cancelled before a new one is scheduled, so only the
     * latest request ever plays.
     */
    private var playJob: Job? = null
    protected var spinnerView: Spinner? = null

    internal abstract val viewModel: AbsTvGuideViewModel

    /**
     * Local copy of the reminders, replaced as a whole each time a reminder list arrives.
     */
    internal val reminders: MutableList<Reminder> = mutableListOf()

    /**
     * Registered with the guide view. It overrides nothing, so every event uses the base class's
     * behaviour.
     */
    private val tableEventListener: TvGuideView.EventListener by lazy(LazyThreadSafetyMode.NONE) {
        object : TvGuideView.EventListener() {}
    }

    abstract fun setSort(sortType: SortType)
    protected abstract fun onFavoriteChangeEvent(item: LiveTv): AbsTvGuideViewModel.TvGuideEvent

    /**
     * All three collectors use the view lifecycle, so none of them outlives the view or runs while
     * the screen is stopped.
     */
    override fun initViewModels() {
        with(viewLifecycleOwner) {
            lifecycleScope.launchWhenStarted {
                viewModel.pagingLiveTv
                    .onEach(::onPagingData)
                    .collect()
            }

            lifecycleScope.launchWhenStarted {
                viewModel.currentAimedLiveTv
                    .onEach(::onCurrentPlayingLiveTv)
                    .collect()
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.remindersUIState.collect { updateRemindersUIState(it) }
                }
            }
        }

        // On a loaded channel item, starts the preview only if autoplay is on. On failure, only a
        // flag is set, which onProgramClick later checks before it plays.
        mediaViewModel.itemLiveData.handle(
            this,
            { startPlayChannelTask(it, viewModel.getAutoplayPreview()) },
            { onError() }
        ) {
            // Loading state
        }
    }

    override fun initViews() {

        // When offline at start-up, the offline layout replaces the content. The guide is still
        // configured below.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().offline_layout.isVisible = true
            requireView().content_layout.isGone = true
        }

        requireView().tvguide.setAutoplay(viewModel.getAutoplayPreview())
        val tvGuideMode = viewModel.getTvGuideMode()
        requireView().tv_guide_metadata.setMode(tvGuideMode)
        requireView().tvguide.setMode(tvGuideMode)
        // The guide view observes the fragment lifecycle directly, so it follows start, stop and
        // other lifecycle events itself.
        lifecycle.addObserver(requireView().tvguide)
        requireView().tvguide.setOnScheduleSelectionListener(this)
        requireView().tvguide.setOnScheduleClickListener(this)
        requireView().tvguide.addTvGuideEventListener(tableEventListener)
        requireView().tvguide.setOnLongProgramClickListener { schedule ->
            onLongClick(schedule)
        }
        // Handles keys on the sort or filter spinner. Centre-press while offline shows a
        // connection error but is not consumed. Right (as mapped by DirectionUtils) on key-down,
        // or Down on any action, moves focus into the guide and consumes the event.
        spinnerView?.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (!NetworkUtils.isConnected(requireContext())) {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                        requireContext(),
                        DataErrorType.ConnectionError
                    )
                }
            }

            val isNeedToFocusProgram =
                (event.action == KeyEvent.ACTION_DOWN && event.keyCode == DirectionUtils.getDPadDirection(
                    requireContext(),
                    KeyEvent.KEYCODE_DPAD_RIGHT
                )) ||
                            (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            if (isNeedToFocusProgram) {
                requireView().tvguide?.requestFocus()
            }

            isNeedToFocusProgram
        }
        setUpReminderButton()
        setUpSortButton()
        playerViewModel.stop()
        requireView().spinner.applyFocusWithShadow(requireView().spinner_container)
        requireView().sort_button.applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)
        requireView().reminder_button.applyFocusWithShadow(outlineProvider = RoundRectOutlineProvider)
    }

    /**
     * Handles three cases in order. A message means a reminder was added or removed: loading ends,
     * a first-reminder dialog may show, and a snackbar is built. An error ends loading and is
     * handled. Otherwise the new reminder list replaces the local one and the metadata panel is
     * redrawn.
     */
    internal fun updateRemindersUIState(state: AbsTvGuideViewModel.ReminderUIModel) {
        if (state.messageRes != null) {
            handleLoading(false)
            if (state.isFirstReminder) {
                context?.let { context ->
                    FirstReminderAddedDialog(context).show()
                }
            }
            SnackBarUtils.Builder(requireContext()).apply {
                drawable = this@AbsTvProgramFragment.getDrawable(state.iconMessageRes)
                // messageRes was checked as non-null above. The fallback of 0 only satisfies the
                // nullable type.
                messageResId = state.messageRes ?: 0
            }.build()
        } else if (state.error != null) {
            handleLoading(false)
            state.error?.let { handleError(it) }
        } else {
            reminders.clear()
            reminders.addAll(state.reminders)
            updateSelectedLiveTv()
        }
    }

    private fun setUpReminderButton() {
        // The focused state is added first because a StateListDrawable uses the first matching
        // entry, and the empty state array matches everything.
        requireView().reminder_button.background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_focused),
                getColoredStrokeDrawable(brandingColor)
            )
            addState(
                intArrayOf(),
                getColoredStrokeDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray))
            )
        }
        requireView().reminder_button.imageTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
            intArrayOf(brandingColor, ContextCompat.getColor(requireContext(), R.color.white_tv))
        )
        requireView().reminder_button.setOnClickListener {
            // ifNetworkConnected runs the block only when online, passing the activity used to
            // build the dialog.
            ifNetworkConnected { RemindersDialog(it).show() }
        }
    }

    private fun setUpSortButton() {
        requireView().sort_button.background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_focused),
                getColoredStrokeDrawable(brandingColor)
            )
            addState(
                intArrayOf(),
                getColoredStrokeDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray))
            )
        }
        requireView().sort_button.imageTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
            intArrayOf(brandingColor, ContextCompat.getColor(requireContext(), R.color.white_tv))
        )
        requireView().sort_button.setOnClickListener {
            ifNetworkConnected {
                SortDialog(it) { sortType -> setSort(sortType) }.show()
            }
        }
    }

    /**
     * Rounded black background. A null colour gives no stroke at all, not a transparent one.
     */
    private fun getColoredStrokeDrawable(strokeColor: Int?): Drawable =
        GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.corner_radius)
            strokeColor?.let {
                setStroke(resources.getDimension(R.dimen.stroke_width).toInt(), it)
            }
            setColor(ContextCompat.getColor(requireContext(), R.color.black_80))
        }

    /**
     * Ignores schedules without a channel or programme. With autoplay on, the channel becomes the
     * aimed one, and media is reloaded only if it differs from the current channel. With autoplay
     * off, the click counter resets on a channel change before the reload, and the channel is
     * stored as current.
     */
    override fun onSelectionChanged(schedule: ProgramGuideSchedule?) {
        val liveTv = schedule?.liveTv ?: return
        val program = schedule.program ?: return
        viewModel.updateSelectedProgram(program)
        requireView().tv_guide_metadata.onProgramSelected(liveTv, program, reminders)
        if (viewModel.getAutoplayPreview()) {
            viewModel.updateCurrentAimedLiveTv(liveTv)
            if (viewModel.currentLiveTv.replayCache.firstOrNull()?.id != liveTv.id) mediaViewModel.update(liveTv)
        } else {
            if (viewModel.currentLiveTv.replayCache.firstOrNull()?.id != liveTv.id) {
                channelClickCounter = 0
                mediaViewModel.update(liveTv)
            }
            viewModel.updateCurrentLiveTv(liveTv)
        }
    }

    private fun onLongClick(schedule: ProgramGuideSchedule) {
        // the channel as the guide holds it now: the cell keeps the one of its bind, from before a My List change
        val liveTv = viewModel.liveTvs.value?.find { it.id == schedule.liveTv?.id } ?: schedule.liveTv
        ifNetworkConnected { activity ->
            val existingReminder = reminders.find {
                // Reminders have no programme id, so a match needs channel title, programme title,
                // description, start and stop to agree. The no_info description stored on the
                // reminder counts as equal to an empty or null programme description.
                it.epgTitle == schedule.liveTv?.title
                        && it.programTitle == schedule.program?.title
                        && (if (it.programDescription == getString(R.string.no_info)) (""
                        ) else it.programDescription) == schedule.program?.description.orEmpty()
                        && it.startTime == schedule.program?.start
                        && it.stopTime == schedule.program?.stop
            }
            // The reminder callback passes the matched reminder's id, so removal can target that
            // reminder.
            TvGuideLongTapDialog(
                context = activity,
                title = schedule.liveTv?.title.orEmpty(),
                subtitle = schedule.program?.title.orEmpty(),
                isFavorite = liveTv?.isFavorite ?: false,
                isReminder = existingReminder != null,
                favoriteCallback = {
                    liveTv?.let { onFavoriteButtonClick(it) }
                },
                reminderCallback = {
                    val programUi = prepareProgramUI(schedule, existingReminder?.id)
                    onReminderButtonClick(programUi, existingReminder != null)
                }
            ).show()
        }
    }

    /**
     * Builds the reminder payload from a guide cell. A missing or placeholder title becomes empty,
     * and a missing description becomes the placeholder text. isOnCatchup is true when the current
     * time falls between the programme's start and stop.
     */
    internal fun prepareProgramUI(schedule: ProgramGuideSchedule, programReminderId: String?): ProgramUi =
        ProgramUi(
            id = schedule.liveTv?.id ?: "",
            liveTvTitle = schedule.liveTv?.title ?: "",
            imageUrl = schedule.liveTv?.imageUrl,
            programTitle = (
                    if (schedule.program?.title.isNullOrEmpty()) {
                        ""
                    } else {
                        if (schedule.program?.title == noInfo) ""
                        else schedule.program?.title
                    }
                    ),
            programDescription = if (schedule.program?.description.isNullOrEmpty()) noInfo else schedule.program?.description,
            startTime = schedule.program?.start,
            stopTime = schedule.program?.stop,
            isOnCatchup = Calendar.getInstance().time.between(
                schedule.program?.start,
                schedule.program?.stop
            ),
            pack = null,
            reminderId = programReminderId
        ).correctImageUrl()

    /**
     * The snackbar shows the toggled state, while the view model and the subclass event get copies
     * of the channel as passed in.
     */
    internal open fun onFavoriteButtonClick(liveTv: LiveTv) {
        ifNetworkConnected {
            favoriteViewModel.toggleFavorite(liveTv.copy(isFavorite = liveTv.isFavorite))
            showFavoriteSnackBar(liveTv.copy(isFavorite = !liveTv.isFavorite))
            viewModel.submitEvent(onFavoriteChangeEvent(liveTv.copy()))
        }
    }

    internal fun onReminderButtonClick(programUi: ProgramUi, isReminder: Boolean) {
        ifNetworkConnected {
            // Loading is shown here and hidden in updateRemindersUIState once a message or error
            // comes back.
            handleLoading(true)
            if (isReminder) {
                viewModel.removeReminder(programUi)
            } else {
                viewModel.addReminder(programUi)
            }
        }
    }

    /**
     * A programme click counts only when the cell has both a channel and a programme. Placeholder
     * cells qualify, since they carry both.
     */
    override fun onScheduleClicked(schedule: ProgramGuideSchedule) {
        val liveTv = schedule.liveTv ?: return
        val program = schedule.program ?: return
        onProgramClick(liveTv, program)
    }

    @Suppress("LongMethod")
    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the receiver is only registered while the
        // fragment is started.
        activity?.registerReceiver(
            tvGuideTableUpdater,
            TIME_BROADCAST_INTENT_FILTER
        )
        (buffer["FOCUS_LIVE_TV"] as? LiveTv)?.let {
            requireView().tvguide.jumpToChannel(it)
        }
        // Requests reminders again on every start. The result comes back through remindersUIState.
        viewModel.getReminders()
    }

    @Suppress("NotImplementedDeclaration")
    private fun getCurrentMinute(time: Long): Long = (time / TimeUnit.MINUTES.toMillis(1)) % 60

    /**
     * True when that minute is a multiple of the interval. With 30 this is minutes 0 and 30, so
     * 12:30 passes and 12:15 does not.
     */
    private fun isTimeToUpdate(time: Long, minutes: Long): Boolean = getCurrentMinute(time) % minutes == 0L

    /**
     * Setting the counter to 1 means the next click makes it 2, which opens the full player
     * straight away.
     */
    override fun refresh() {
        channelClickCounter = INDEX_DOES_NOT_MATTER
    }

    override fun onResume() {
        super.onResume()
        requireView().tv_guide_metadata.setPlayer(playerViewModel.player)
        // On return, the aimed channel plays again with autoplay forced on, and the guide scrolls
        // to it.
        viewModel.currentAimedLiveTv.replayCache.firstOrNull()?.let {
            startPlayChannelTask(it, true)
            requireView().tvguide.autoScrollToBestProgramme(it.id)
            requireView().tvguide.programGuideGrid
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the pending job stops a delayed preview from starting after the screen has
        // paused.
        playJob?.cancel()
        playerViewModel.pause()
        requireView().tv_guide_metadata.setPlayer(null)
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(tvGuideTableUpdater)
    }

    internal fun onCurrentPlayingLiveTv(liveTv: LiveTv?) {
        requireView().tv_guide_metadata.changeCurrentPlayingLiveTv(liveTv)
        liveTv?.let(requireView().tvguide::updateCurrentPlayingLiveTv)
    }

    private val tvGuideTableUpdater: TimeBroadcastReceiver by lazy(LazyThreadSafetyMode.NONE) {
        TimeBroadcastReceiver()
    }

    /**
     * ACTION_TIME_TICK arrives once a minute. Every tick redraws the metadata, and ticks at minute
     * 0 or 30 also ask the view model to reload the table.
     */
    private inner class TimeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateSelectedLiveTv()
            if (isTimeToUpdate(System.currentTimeMillis(), TIME_INTERVAL_TO_UPDATE_TABLE)) {
                viewModel.submitEvent(AbsTvGuideViewModel.TvGuideEvent.Submit)
            }
        }
    }

    /**
     * A missing start or stop becomes epoch 0. Each cell gets a fixed rating of 1.
     */
    private fun createSchedule(id: Long, program: LiveTv.Program, liveTv: LiveTv) =
        ProgramGuideSchedule.createScheduleWithProgram(
            id = id,
            startTime = Instant.ofEpochMilli(program.start?.time.orZero()),
            endTime = Instant.ofEpochMilli(program.stop?.time.orZero()),
            isVisible = true,
            programTitle = program.title,
            programRating = 1,
            program = program,
            liveTv = liveTv
        )

    private fun goToLiveTvPlayer(liveTv: LiveTv) {
        requireView().tv_guide_metadata.fadeOutPlayerPreview(FADE_OUT_PLAYER_PREVIEW_DELAY)
        playerViewModel.stop()

        // Requires the channel list to be loaded already. The player gets the whole list plus the
        // clicked channel's position, found by equality, so it can switch channels.
        val channelList = viewModel.liveTvs.value!!
        val liveTvPlayObject = LiveTvPlayObject(liveTvs = channelList, index = channelList.indexOf(liveTv))
        context?.let { PlayerUtils.play(it, liveTvPlayObject, true) }
    }

    private fun onProgramClick(liveTv: LiveTv, program: LiveTv.Program) {
        // With autoplay preview on, the preview is already running, so one click opens the player.
        if (viewModel.getAutoplayPreview()) {
            goToLiveTvPlayer(liveTv)
        } else {
            channelClickCounter++
            when (channelClickCounter) {
                PLAY_PREVIEW_CLICK_COUNT -> {
                    // Second branch: first the clicked channel is aimed, then the current channel,
                    // if one is cached, replaces it. The preview starts only if the last media
                    // load did not fail; otherwise the preview fades out and the player stops.
                    if (viewModel.currentAimedLiveTv.replayCache.firstOrNull() == liveTv) {
                        viewModel.updateCurrentAimedLiveTv(liveTv)
                        goToLiveTvPlayer(liveTv)
                    } else {
                        viewModel.updateCurrentAimedLiveTv(liveTv)
                        viewModel.currentLiveTv.replayCache.firstOrNull()?.let {
                            viewModel.updateCurrentAimedLiveTv(it)
                        }
                        if (!isChannelError) {
                            startPlayChannelTask(liveTv, true)
                        } else {
                            requireView().tv_guide_metadata.fadeOutPlayerPreview(FADE_OUT_PLAYER_PREVIEW_DELAY)
                            playerViewModel.stop()
                        }
                    }
                }
                // Counts above 2 match neither branch and do nothing until the counter is reset.
                PLAY_CHANNEL_CLICK_COUNT ->
                    goToLiveTvPlayer(liveTv)
            }
        }
    }

    private var isChannelError = false
    /**
     * Always records the channel as current and clears the error flag. With autoplay, any pending
     * start is cancelled, and play runs after PLAY_DELAY. For example, moving across three
     * channels within 2 seconds plays only the last one.
     */
    private fun startPlayChannelTask(liveTv: LiveTv, autoplay: Boolean) {
        isChannelError = false
        viewModel.updateCurrentLiveTv(liveTv)
        if (autoplay) {
            playJob?.cancel()
            requireView().tv_guide_metadata.fadeOutPlayerPreview(1500L)
            playJob = launchWithDelay(PLAY_DELAY) {
                withContext(lifecycleScope.coroutineContext) {
                    playerViewModel.play(liveTv)
                }
            }
        }
    }

    override fun onDestroyView() {
        // This uses requireView, so it runs while the fragment still holds its view.
        requireView().tvguide.onDestroyView()
        super.onDestroyView()
    }

    @Suppress("LongMethod")
    internal fun onPagingData(pagingLive: PagingData<LiveTv>) {
        // Each paged channel becomes one row of cells. Its programme list is changed in place:
        // first trimmed, then padded if empty.
        val data: PagingData<List<ProgramGuideSchedule>> = pagingLive.map { liveTv ->
            mutableListOf<ProgramGuideSchedule>().apply {
                // Keep programs from one hour ago up to two days ahead
                checkForCorrectSchedule(
                    liveTv,
                    from = System.currentTimeMillis() - 3_600_000L,
                    to = System.currentTimeMillis() + 172_800_000L
                )
                // Runs after trimming, so a channel whose programmes all fell outside the window
                // also gets placeholder slots.
                prepareLiveTvIfNoInfo(liveTv)
                liveTv.programs.filterNotNull().forEach { program ->
                    add(
                        createSchedule(
                            id = Random.nextLong(100000),
                            program,
                            liveTv
                        )
                    )
                }
            }
        }

        requireView().tvguide.submitData(
            lifecycle = lifecycle,
            pagingData = data
        )
    }

    /**
     * Removes programmes ending before from or starting after to. A null programme or null times
     * count as 0, which lies before from, so such entries are removed.
     */
    private fun checkForCorrectSchedule(list: LiveTv, from: Long, to: Long) {
        list.programs.removeAll { program ->
            program?.stop?.time.orZero() < from || program?.start?.time.orZero() > to
        }
    }

    /**
     * Does nothing if any programme exists. Otherwise adds 25 two-hour placeholder slots for k =
     * -1 to 23. The first covers now-2h to now, and the last ends at now+48h.
     */
    private fun prepareLiveTvIfNoInfo(liveTv: LiveTv, currentTime: Long = System.currentTimeMillis()) {
        if (liveTv.programs.isNotEmpty()) return
        (-1 until 24).map {
            liveTv.programs.add(
                LiveTv.Program(
                    title = noInfo,
                    description = noInfo,
                    start = Date(currentTime + it * TWO_HOUR_IN_MILLIS),
                    stop = Date(currentTime + (it + 1) * TWO_HOUR_IN_MILLIS)
                )
            )
        }
    }

    private fun onError() {
        // Read by onProgramClick to skip the preview. It is cleared by the next
        // startPlayChannelTask.
        isChannelError = true
    }

    override fun onDestroy() {
        super.onDestroy()
        playerViewModel.stop()
        // Replaces the spinner key listener with one that consumes nothing, so the handler set in
        // initViews no longer runs.
        spinnerView?.setOnKeyListener { _, _, _ -> false }
    }

    /**
     * Redraws the metadata only when both a current channel and a selected programme are cached.
     */
    private fun updateSelectedLiveTv() {
        val tv = viewModel.currentLiveTv.replayCache.firstOrNull()
        val epg = viewModel.selectedProgram.replayCache.firstOrNull()
        if (tv != null && epg != null) {
            requireView().tv_guide_metadata.updateCurrentLive(tv, epg, reminders)
        }
    }

    companion object {
        /**
         * Length of each placeholder slot.
         */
        private val TWO_HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(2)
        private const val INDEX_DOES_NOT_MATTER = 1
        /**
         * Table reload interval in minutes, checked against the minute of the hour.
         */
        private const val TIME_INTERVAL_TO_UPDATE_TABLE = 30L
        private val TIME_BROADCAST_INTENT_FILTER = IntentFilter(Intent.ACTION_TIME_TICK)
        /**
         * Delay in milliseconds before a scheduled preview starts playing.
         */
        private const val PLAY_DELAY = 2_000L
        private const val PLAY_PREVIEW_CLICK_COUNT = 1
        private const val PLAY_CHANNEL_CLICK_COUNT = 2
        /**
         * Fade-out time in milliseconds for the preview when leaving for the player or after a
         * failed load.
         */
        private const val FADE_OUT_PLAYER_PREVIEW_DELAY = 500L
        private const val MAX_REMINDERS_COUNT = 20
    }
}
