/*
 * Shows a scrollable TV programme guide: a timeline header, a grid of channel rows, a date label
 * and a moving current-time indicator, all driven by a shared ProgramGuideManager. The host
 * registers the view as a lifecycle observer. ON_CREATE resets the header and starts a ticker that
 * repositions the indicator while the lifecycle is at least STARTED, and ON_DESTROY detaches every
 * listener. Paging data goes in through submitData or submitEmpty. The manager then calls back
 * into onSchedulesUpdated, onSchedulesSoftUpdated and onTimeRangeUpdated, which refresh rows,
 * realign the timeline and scroll the time row. The time row leads horizontal scrolling: each dx
 * it reports is replayed on every visible channel row. currentState gates the fade-in, the
 * indicator's visibility and the data-loaded events.
 */
package io.norvaza.tvguideview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.setFocusOutAllowed
import androidx.leanback.widget.setFocusOutSideAllowed
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tvguideview.utils.ProgramGuideUtil
import io.norvaza.tvguideview.utils.isLtr
import io.norvaza.tvguideview.utils.tickerFlow

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.threeten.bp.Instant

import timber.log.Timber

class TvGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleEventObserver,
    ProgramGuideManager.Listener,
    ProgramGuideGridView.ChildFocusListener, ProgramGuideGridView.ScheduleSelectionListener<LiveTv.Program>,
    ProgramGuideHolder<LiveTv.Program> {

    /**
     * Empty is the start state and is set again by hideTable and submitEmpty; Content is set only
     * after the load-state listener fades in a non-empty snapshot.
     */
    sealed class State {
        object Empty : State()
        object Content : State()
        object Error : State()
    }

    companion object {

        private const val FADE_ANIMATION_DURATION = 750L
        private const val ROW_HEIGHT = 92
        private const val VERTICAL_PADDING_ROW = 6
        private const val SMOOTH_FOCUS_ANIMATION_DURATION = 0

        /**
         * Quadratic ease-out, f(x) = 1 - (1 - x)², so halfway through the time (x = 0.5) the
         * scroll is already 75% done; onTimeRangeUpdated uses it for its 500 ms animated time-row
         * scroll.
         */
        private val customInterpolator = Interpolator { input -> 1.0f - (1.0f - input) * (1.0f - input) }

        private val HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1)
        /**
         * Ten seconds; init turns this back into whole seconds for the XML attribute default, then
         * multiplies the attribute value by 1000.
         */
        private val DEFAULT_TIME_INDICATOR_UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(10)
        internal val TAG: String = Companion::class.java.name
    }

    /**
     * mode and autoplay are mutable and are read through provider lambdas handed to the row
     * adapter, so setMode and setAutoplay take effect only when the adapter next calls those
     * providers.
     */
    data class Configuration(
        var allowAnimations: Boolean,
        val timeIndicatorUpdateInterval: Long,
        val smoothFocusAnimationDuration: Long,
        var mode : TvGuideFontSize = TvGuideFontSize.SMALL,
        var autoplay : Boolean =true
    )
    /**
     * At most one pending auto-scroll listener; autoScrollToBestProgramme removes the previous one
     * before installing a new one.
     */
    private var autoScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Measured width of the indicator, cached after the first measure; 0 means it has not been
     * measured yet.
     */
    private var currentTimeIndicatorWidth = 0
    /**
     * Left edge of the timeline, floored to a 30-minute boundary; the indicator's pixel offset is
     * computed from it.
     */
    private var timelineStartMillis: Long = 0
    private var viewportMillis: Long = 0

    /**
     * Reset on ON_CREATE; the first onSchedulesUpdated after that sets it and re-arms
     * isInitialScroll.
     */
    private var didScrollToBestProgramme = false
    /**
     * Listener that re-enables grid focus once a time-row scroll settles; kept so a newer
     * time-range update can remove it first.
     */
    private var focusEnabledScrollListener: RecyclerView.OnScrollListener? = null

    private var programAdapter: ProgramGuideRowAdapter? = null
    private var scheduleClickListener: ProgramGuideGridView.ScheduleClickListener<LiveTv.Program>? = null
    private var scheduleSelectionListener: ProgramGuideGridView.ScheduleSelectionListener<LiveTv.Program>? = null

    private val eventListeners = mutableListOf<EventListener>()
    private var currentState: State = State.Empty

    private var tvGuideScope: LifecycleCoroutineScope? = null
    /**
     * Subtracted from the indicator's pixel offset in updateCurrentTimeIndicator.
     */
    private var timelineAdjustmentPixels = 0
    private val config: Configuration

    private val brandingColor by lazy { context.getBrandColor() }
    override val displayShowProgress = true

    override val programGuideManager = ProgramGuideManager()

    private var longProgramClickListener: (ProgramGuideSchedule) -> Unit = {}

    /**
     * While true, the next onTimeRangeUpdated scrolls the time row directly, without the animated,
     * focus-blocking path.
     */
    private var isInitialScroll = true

    /**
     * Screen width left for the programme cells after the channel column, e.g. 1920 - 300 = 1620
     * px.
     */
    private val gridWidth: Int by lazy {
        resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.tv_guide_channel_column_width)
    }
    private val widthPerHour: Int by lazy { resources.getDimensionPixelSize(R.dimen.tv_guide_table_width_per_hour) }

    /**
     * The layout must be inflated before setupComponents runs, because setupComponents and the
     * view getters resolve children with findViewById.
     */
    init {
        val view = inflate(context, R.layout.program_guide_fragment, this)
        config = context.obtainStyledAttributes(attrs, R.styleable.TvGuideView).run {
            // The attribute is in seconds; e.g. a value of 5 gives 5000 ms, and a missing
            // attribute gives 10 s.
            val timeIndicatorUpdateInterval = TimeUnit.SECONDS.toMillis(1) * getInteger(
                R.styleable.TvGuideView_time_indicator_update_interval,
                TimeUnit.MILLISECONDS.toSeconds(DEFAULT_TIME_INDICATOR_UPDATE_INTERVAL).toInt()
            )
            val allowAnimations = getBoolean(R.styleable.TvGuideView_allow_animations, true)
            val smoothFocusAnimationDuration = getInteger(
                R.styleable.TvGuideView_smooth_focus_animation_duration,
                SMOOTH_FOCUS_ANIMATION_DURATION
            ).toLong()

            // The styled attributes are recycled only after every value has been copied into
            // Configuration.
            Configuration(allowAnimations, timeIndicatorUpdateInterval, smoothFocusAnimationDuration).also { recycle() }
        }

        setupComponents(view)
    }

    /**
     * Exhaustive when over the enum, so a new TvGuideFontSize value will not compile until a style
     * is chosen for it here.
     */
    private fun getProgramTextStyle(tvGuideFontSize: TvGuideFontSize) : Int{
        return  when(tvGuideFontSize){
            TvGuideFontSize.SMALL -> R.style.TextAppearance_MyTheme_Body1
            TvGuideFontSize.MEDIUM -> R.style.TextAppearance_MyTheme_Headline3
            TvGuideFontSize.LARGE -> R.style.TextAppearance_MyTheme_Headline2
        }
    }

    /**
     * Only SMALL differs from the programme mapping; MEDIUM and LARGE use the same styles for
     * channel names as for programmes.
     */
    private fun getChannelTextStyle(tvGuideFontSize: TvGuideFontSize) : Int{
        return  when(tvGuideFontSize){
            TvGuideFontSize.SMALL -> R.style.TextAppearance_MyTheme_CardTitle
            TvGuideFontSize.MEDIUM -> R.style.TextAppearance_MyTheme_Headline3
            TvGuideFontSize.LARGE -> R.style.TextAppearance_MyTheme_Headline2
        }
    }

    /**
     * Only updates config; rows already bound are not redrawn here.
     */
    fun setMode(tvGuideMode: TvGuideFontSize) {
        config.mode = tvGuideMode
    }

    fun setAutoplay(enableAutoplay : Boolean){
        config.autoplay = enableAutoplay
    }

    /**
     * Looked up again on every access; the !! throws if the inflated layout lacks tv_guide_grid.
     */
    override val programGuideGrid: ProgramGuideGridView<LiveTv.Program>
        get() = findViewById<ProgramGuideGridView<LiveTv.Program>>(R.id.tv_guide_grid)!!
    private val timeRow get() = findViewById<ProgramGuideTimelineRow>(R.id.tv_guide_time_row)
    private val currentDateView get() = findViewById<TextView>(R.id.tv_guide_current_date)
    private val currentTimeIndicator get() = findViewById<TimeIndicatorView>(R.id.tv_guide_current_time_indicator)

    /**
     * Hides at once with no animation, unlike submitEmpty. Because the state becomes Empty, the
     * next non-empty load fades the table in again when animations are allowed.
     */
    fun hideTable() {
        currentState = State.Empty
        timeRow.visibility = INVISIBLE
        currentTimeIndicator.visibility = INVISIBLE
        currentDateView.visibility = INVISIBLE
        programGuideGrid.visibility = INVISIBLE
    }


    /**
     * Posted so the work runs later on the UI thread. The old icon is hidden first because the old
     * index is found through the manager's current channel, which updateCurrentPlayingChannel then
     * replaces.
     */
    fun updateCurrentPlayingLiveTv(liveTv: LiveTv) {
        post {
            val oldIndex = programGuideManager.getCurrentPlayingChannel()?.let {
                programGuideManager.getChannelIndex(it.id)
            }

            oldIndex?.let { index ->
                programAdapter?.updateCurrentPlayingChannel(index, ProgramGuideRowAdapter.PayloadEvents.HIDE_PLAYING_ICON)
            }

            programGuideManager.updateCurrentPlayingChannel(liveTv.id)

            programGuideManager.getChannelIndex(liveTv.id)?.also { newIndex ->
                programAdapter?.updateCurrentPlayingChannel(newIndex, ProgramGuideRowAdapter.PayloadEvents.SHOW_PLAYING_ICON)
            }
        }
    }

    /**
     * The ticker runs on Dispatchers.Default, but each tick hops to Main because moving the
     * indicator touches views.
     */
    private fun timeIndicatorUpdater(): Flow<Unit> =
        tickerFlow(config.timeIndicatorUpdateInterval)
            .onEach {
                withContext(Dispatchers.Main) {
                    updateCurrentTimeIndicator()
                }
            }
            .flowOn(Dispatchers.Default)

    /**
     * Set item selected listener.
     *
     * @param listener Listener.
     */
    fun setOnScheduleSelectionListener(listener: ProgramGuideGridView.ScheduleSelectionListener<LiveTv.Program>) {
        scheduleSelectionListener = listener
    }

    /**
     * Both callbacks default to no-ops, so subclasses override only what they need.
     */
    abstract class EventListener {
        open fun onDataLoaded() {}
        open fun onLoadingChanged(isLoading: Boolean) {}
    }

    fun addTvGuideEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeTvGuideEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    private fun removeAllEventListeners() {
        eventListeners.clear()
    }

    /**
     * Called on every load-state change. The fade-in happens only once per Empty period: it needs
     * Empty state, allowAnimations and a non-empty snapshot, and it switches the state to Content.
     */
    private fun addOnLoadStateListener() {
        programAdapter?.addLoadStateListener { states ->
            val isTvGuideEmpty = currentState == State.Empty
            if (isTvGuideEmpty && config.allowAnimations) {
                val snapshot = programAdapter?.snapshot()

                if (snapshot?.isNotEmpty() == true) {
                    val params = currentTimeIndicator?.layoutParams
                    params?.also {
                        val gridMarginTop = (programGuideGrid.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                        // Stretches the indicator over every row, with ROW_HEIGHT added as raw
                        // pixels; e.g. a top margin of 40 and 10 channels give 40 + 920 - 6 = 954
                        // px.
                        val fullHeight = gridMarginTop + (programGuideManager.channelCount * ROW_HEIGHT) - VERTICAL_PADDING_ROW

                        it.height = fullHeight

                        currentTimeIndicator?.layoutParams = it
                    }

                    runFadeAnimation(
                        fadeInAnimation,
                        currentDateView,
                        timeRow,
                        currentTimeIndicator,
                        programGuideGrid,
                        this@TvGuideView
                    ).also {
                        currentState = State.Content
                    }
                }
            }

            // True for both Loading and Error refresh states, since only NotLoading counts as
            // idle.
            val isLoading = states.refresh !is LoadState.NotLoading
            // onDataLoaded fires on every idle refresh while in Content with a non-empty snapshot,
            // so listeners may receive it more than once.
            val isLoaded = currentState == State.Content &&
                    states.refresh is LoadState.NotLoading &&
                            programAdapter?.snapshot()?.isNotEmpty() == true

            eventListeners.forEach { it.onLoadingChanged(isLoading) }
            if (isLoaded)
                eventListeners.forEach { it.onDataLoaded() }
        }
    }

    fun setOnScheduleClickListener(listener: ProgramGuideGridView.ScheduleClickListener<LiveTv.Program>) {
        scheduleClickListener = listener
    }

    fun setOnLongProgramClickListener(listener: (ProgramGuideSchedule) -> Unit) {
        longProgramClickListener = listener
    }

    /**
     * All views share the same Animation instance, so one listener on it observes the whole group.
     */
    private fun runFadeAnimation(fadeAnimation: Animation, vararg view: View) {
        view.forEach {
            it.visibility = VISIBLE
            it.animation = fadeAnimation
        }
    }

    /**
     * A new instance is built on every read; a caller that needs a listener on the animation it
     * runs must keep the reference, as submitEmpty does with also.
     */
    private val fadeInAnimation: AlphaAnimation
        get() = AlphaAnimation(0f, 1f).apply {
            interpolator = AccelerateInterpolator()
            duration = FADE_ANIMATION_DURATION
        }

    private val fadeOutAnimation: AlphaAnimation
        get() = AlphaAnimation(1f, 0f).apply {
            interpolator = AccelerateInterpolator()
            duration = FADE_ANIMATION_DURATION
        }


    private fun setSelectedSchedule(schedule: ProgramGuideSchedule?) {
        scheduleSelectionListener?.onSelectionChanged(schedule)
    }

    override val timelineRowScrollOffset: Int
        get() = timeRow?.currentScrollOffset ?: 0

    /**
     * The viewport span is gridWidth / widthPerHour hours; e.g. 1620 px at 540 px/h gives 3 h, so
     * the initial range at 14:47 becomes 14:30 to 17:30.
     */
    private fun setTimeRanges() {
        viewportMillis = gridWidth * HOUR_IN_MILLIS / widthPerHour

        timelineStartMillis = ProgramGuideUtil.floorTime(System.currentTimeMillis(), TimeUnit.MINUTES.toMillis(30))

        programGuideManager.updateInitialTimeRange(Pair(timelineStartMillis, timelineStartMillis + viewportMillis))
    }

    private fun setupComponents(view: View) {
        // Set before anything converts milliseconds to pixels, because ProgramGuideUtil uses this
        // width for those conversions.
        ProgramGuideUtil.setWidthPerHour(widthPerHour)

        currentTimeIndicator.setIndicatorColor(brandingColor)

        // Replays the time row's horizontal scroll on every visible channel row so the cells stay
        // aligned with the header. dx = 0 is ignored, and an IndexOutOfBoundsException on one row
        // is logged without stopping the others.
        fun onHorizontalScrolled(dx: Int) {
            if (dx == 0) return

            updateCurrentTimeIndicator()

            (0 until programGuideGrid.childCount).forEach {
                try {
                    programGuideGrid.getChildAt(it)?.findViewById<View>(R.id.row)
                        ?.scrollBy(dx, 0)
                } catch (exception: IndexOutOfBoundsException) {
                    CrashlyticsUtils.logException(exception)
                }
            }
        }

        timeRow.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onHorizontalScrolled(dx)
            }
        })

        // Runs before the grid is initialised, so the manager already holds an initial time range.
        setTimeRanges()

        view.findViewById<ProgramGuideGridView<LiveTv.Program>>(R.id.tv_guide_grid)?.apply {
            initialize(programGuideManager)

            setFocusOutSideAllowed(true, false)
            setFocusOutAllowed(true, false)
            setFeatureKeepCurrentProgramFocused(false)
            setFeatureFocusWrapAround(false)

            // Horizontal content starts after the channel column width.
            overlapStart = resources.getDimensionPixelOffset(R.dimen.tv_guide_channel_column_width)

            setChildFocusListener(this@TvGuideView)
            setScheduleSelectionListener(this@TvGuideView)

            val numberOfTableRows = resources.getInteger(R.integer.tv_guide_max_recycled_view_pool_table_item)
            // Does nothing on focus change; it is passed as focusChangeListener, while long clicks
            // go through longProgramClickListener.
            val longClickListener = View.OnFocusChangeListener { _, _ ->
            }
            programAdapter = ProgramGuideRowAdapter(
                tvGuideMaxRecycledViewPoolTableItem = numberOfTableRows,
                autoplayProvider =  {config.autoplay},
                programTextAppearanceProvider = {getProgramTextStyle(config.mode)},
                channelTextAppearanceProvider = {getChannelTextStyle(config.mode)},
                programGuideHolder = this@TvGuideView,
                longClickListener = { longProgramClickListener(it) },
                focusChangeListener = longClickListener
            )


            // Registered before the adapter is attached, so no load-state change is missed.
            addOnLoadStateListener()

            adapter = programAdapter
        }

        // Makes this view receive the manager's schedule and time-range callbacks; onDestroyView
        // removes it.
        programGuideManager.listeners.add(this)

        timeRow.adapter = ProgramGuideTimeListAdapter()
        timeRow.recycledViewPool.setMaxRecycledViews(
            R.layout.program_guide_item_time,
            resources.getInteger(R.integer.tv_guide_max_recycled_view_pool_time_row_item)
        )
    }

    /**
     * ON_CREATE resets the header and launches the ticker in the lifecycle's scope.
     * flowWithLifecycle stops collection below STARTED and restarts it on return. ON_DESTROY
     * clears listeners and the manager's lifecycle and paging references, then removes this
     * observer so no later events arrive.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                onLifecycleCreate()
                tvGuideScope = source.lifecycle.coroutineScope

                // Keep the current time indicator updated while the lifecycle is started
                tvGuideScope?.launch {
                    timeIndicatorUpdater()
                        .flowWithLifecycle(source.lifecycle, Lifecycle.State.STARTED)
                        .collect()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                onDestroyView()
                tvGuideScope = null

                programGuideManager.tvGuideLifecycle = null
                programGuideManager.pagingSchedules = null
                source.lifecycle.removeObserver(this)
            }
            else -> {
            }
        }
    }

    /**
     * Clearing didScrollToBestProgramme makes the first schedule update after creation re-arm the
     * instant initial scroll.
     */
    private fun onLifecycleCreate() {
        timeRow.visibility = INVISIBLE
        currentTimeIndicator.visibility = INVISIBLE
        currentDateView.visibility = INVISIBLE

        updateCurrentDateText()
        didScrollToBestProgramme = false
    }

    /**
     * The offset is the pixel distance from timelineStartMillis to now, minus the header's scroll,
     * e.g. 30 minutes at 540 px/h is 270 px, and a scroll of 100 leaves 170. It is then centred by
     * half the indicator width and negated for right-to-left layouts. A negative offset hides the
     * indicator, and in Empty state its position is updated but it stays hidden.
     */
    private fun updateCurrentTimeIndicator(now: Long = System.currentTimeMillis()) {
        val scrollOffsetPixel =
            ProgramGuideUtil.convertMillisToPixel(timelineStartMillis, now) - timelineRowScrollOffset - timelineAdjustmentPixels

        if (scrollOffsetPixel < 0) {
            currentTimeIndicator?.visibility = GONE
        } else {
            if (currentTimeIndicatorWidth == 0) {
                currentTimeIndicator?.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                currentTimeIndicatorWidth = currentTimeIndicator?.measuredWidth ?: 0
            }

            currentTimeIndicator?.translationX =
                (if (context.isLtr()) scrollOffsetPixel.toFloat() else -scrollOffsetPixel.toFloat()) - currentTimeIndicatorWidth / 2f

            if (currentState == State.Empty) return
            currentTimeIndicator?.visibility = VISIBLE
        }
    }

    private fun updateCurrentProgramProgress(now: Long = System.currentTimeMillis()) {
        if (!displayShowProgress) return
        (0 until programGuideGrid.childCount).forEach {
            programGuideGrid.getChildAt(it)?.findViewById<RecyclerView>(R.id.row)?.apply {
                (0 until childCount).forEach {
                    getChildAt(it)
                }
            }
        }
    }

    /**
     * Also called from ON_DESTROY; it clears the grid callbacks and all EventListeners registered
     * by callers.
     */
    fun onDestroyView() {
        programGuideManager.listeners.remove(this)

        programGuideGrid.setScheduleSelectionListener(null)
        programGuideGrid.setChildFocusListener(null)

        removeAllEventListeners()
    }

    /**
     * The empty data is submitted with false as the third argument. The fade-out's end listener
     * then hides each part and this view itself; a later fade-in makes them visible again because
     * runFadeAnimation receives this view too.
     */
    fun submitEmpty(lifecycle: Lifecycle) {
        programGuideManager.submitData(lifecycle, PagingData.empty(), false)
        currentState = State.Empty

        fadeOutAnimation.also {
            runFadeAnimation(
                it,
                currentDateView,
                timeRow,
                currentTimeIndicator,
                programGuideGrid,
                this
            )
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    currentDateView.visibility = INVISIBLE
                    timeRow.visibility = INVISIBLE
                    currentTimeIndicator.visibility = INVISIBLE

                    programGuideGrid.visibility = INVISIBLE
                    visibility = INVISIBLE
                }

            })
        }
    }

    /**
     * A 36-hour window from the current half hour, e.g. at 14:47 it runs from 14:30 to 02:30 two
     * days later.
     */
    private val currentTimeRange: Pair<Long, Long>
        get() {
            val currentTimeStampMillis = ProgramGuideUtil.floorTime(System.currentTimeMillis(), TimeUnit.MINUTES.toMillis(30))
            val from = currentTimeStampMillis
            val to = from + TimeUnit.HOURS.toMillis(24 + 12)
            return Pair(from, to)
        }

    /**
     * Becomes true once a half-hour boundary passes, or whenever the manager's total range differs
     * from the freshly computed window.
     */
    private fun shouldUpdateTimeRange() =
        programGuideManager.totalTableTimeRange != currentTimeRange

    /**
     * true is passed as the third argument only while content is shown and the 36-hour window is
     * unchanged; first loads, Empty state and a shifted window pass false.
     */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<List<ProgramGuideSchedule>>) {
        when {
            (currentState == State.Content && !shouldUpdateTimeRange()) ->
                programGuideManager.submitData(lifecycle, pagingData, true)
            else -> programGuideManager.submitData(lifecycle, pagingData, false)
        }
    }

    fun jumpToChannel(liveTv: LiveTv) {
        programGuideGrid.jumpOnChannel(liveTv)
    }

    override fun onRequestChildFocus(oldChild: View, newChild: View) { }

    /**
     * Converts the manager's shifted time into a header scroll position, e.g. 540 px/h and 1.5 h
     * give 810 px.
     */
    override fun onTimeRangeUpdated() {

        val x = (widthPerHour * programGuideManager.shiftedTime / HOUR_IN_MILLIS).toInt()

        // A first update, or a header with no laid-out children, scrolls without animation; it is
        // posted so the scroll runs after the current UI-thread work.
        if (timeRow.layoutManager?.childCount == 0 || isInitialScroll) {
            isInitialScroll = false
            timeRow.post {
                timeRow.scrollTo(x, true)
            }

        } else {
            // Block focus on the program guide while the time row scrolls, unless it already has focus
            if (!programGuideGrid.hasFocus()) {


                focusEnabledScrollListener?.let {
                    timeRow.removeOnScrollListener(it)
                }

                // Keeps focus out of the grid while the header animates; action restores it.
                programGuideGrid.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                // Shared flag: set by the scroll listener, read by the attach listener to decide
                // whether a fallback is needed.
                var willUseScrollListener = false
                val action = Runnable {
                    programGuideGrid.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                    focusEnabledScrollListener = null

                    programGuideGrid.requestFocus()
                    updateCurrentTimeIndicator()
                }

                // Any scroll-state change cancels the delayed fallback; on IDLE the listener
                // removes itself and runs action once.
                val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                        willUseScrollListener = true

                        timeRow.removeCallbacks(action)
                        if (state == RecyclerView.SCROLL_STATE_IDLE) {
                            timeRow.removeOnScrollListener(this)
                            action.run()
                        }
                    }
                }
                timeRow.addOnScrollListener(scrollListener)

                // One-shot: it removes itself on the first child attach. If no scroll-state change
                // has arrived yet, it posts action after 50 ms as a fallback.
                timeRow.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    private var didPostCallback = false
                    override fun onChildViewAttachedToWindow(view: View) {
                        timeRow.removeOnChildAttachStateChangeListener(this)

                        // Just in case onScrollStateChanged did not fire for whatever reason, to make sure that
                        // focus is still moved from the time row
                        if (!willUseScrollListener && !didPostCallback) {
                            Timber.tag(TAG).v("Scroll listener will not fire, posting idle scroll runnable.")
                            timeRow.postDelayed(action, 50L)
                            didPostCallback = true
                        }
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {}
                })

                // Stored so a later time-range update can remove it before it re-enables focus.
                focusEnabledScrollListener = scrollListener
            }

            // Animated over 500 ms with the ease-out curve.
            timeRow.scrollTo(x, true, customInterpolator, 500)
        }

        updateCurrentTimeIndicator()

        // The date label is refreshed only when the header is not at position 0.
        if (x != 0) {
            updateCurrentDateText()
        }
    }

    private fun updateCurrentDateText() {
        currentDateView?.apply {
            text = TimeUtils.getDateString4(Date(programGuideManager.fromUtcMillis))
        }
    }

    /**
     * Re-floors the timeline start, refreshes the time list and scrolls every visible row and the
     * header back to the start, so all of them realign at position 0. Nothing happens unless the
     * header adapter is a ProgramGuideTimeListAdapter.
     */
    private fun updateTimeline() {
        timelineStartMillis = ProgramGuideUtil.floorTime(System.currentTimeMillis(), TimeUnit.MINUTES.toMillis(30))
        (timeRow?.adapter as? ProgramGuideTimeListAdapter)?.also {
            it.update(programGuideManager.getStartTime())

            (0 until programGuideGrid.childCount).forEach {
                programGuideGrid.getChildAt(it)?.also { child ->
                    (child.findViewById<RecyclerView>(R.id.row).layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }

            timeRow.resetScroll()
        }
    }

    override fun onSelectionChanged(schedule: ProgramGuideSchedule?) {
        setSelectedSchedule(schedule)
    }

    override fun onScheduleClickedInternal(schedule: ProgramGuideSchedule) {
        // Stored in ProgramGuideUtil before the external listener runs, so that code can read it.
        ProgramGuideUtil.lastClickedSchedule = schedule
        scheduleClickListener?.onScheduleClicked(schedule)
    }

    /**
     * Returns early when now is outside the manager's range or no current programme is found.
     * Otherwise a one-shot listener focuses the live programme's view once the header stops
     * scrolling. If jumpTo returns false, the listener is removed and the grid is focused instead.
     */
    fun autoScrollToBestProgramme(specificChannelId: String? = null) {
        val now = Instant.now().toEpochMilli()
        if (programGuideManager.getStartTime() > now || now > programGuideManager.getEndTime()) {
            // Current time is out of range. It's not possible to find current program.
            return
        }

        val currentProgram = programGuideManager.getCurrentProgram(specificChannelId)

        if (currentProgram == null) {
            Timber.tag(TAG).w("Can't scroll to current program because schedule not found.")
            return
        }

        val scheduleName = currentProgram.displayTitle
        Timber.tag(TAG).i("Scrolling to $scheduleName, started at ${currentProgram.startsAtMillis}")


        autoScrollListener?.let { timeRow?.removeOnScrollListener(it) }
        autoScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    programGuideGrid.findLiveProgram(currentProgram)?.requestFocus()
                    timeRow?.removeOnScrollListener(this)
                }
            }
        }

        timeRow?.addOnScrollListener(autoScrollListener!!)

        if (!programGuideManager.jumpTo(currentProgram.startsAtMillis)) {
            autoScrollListener?.let { timeRow?.removeOnScrollListener(it) }
            programGuideGrid.requestFocus()
        }
    }

    /**
     * Full refresh of rows, timeline and indicator. Only the first call after creation re-arms the
     * instant initial scroll. The header's alpha animates to 1 over 500 ms.
     */
    override fun onSchedulesUpdated() {
        (programGuideGrid.adapter as? ProgramGuideRowAdapter)?.update()
        updateTimeline()
        updateCurrentTimeIndicator()

        if (!didScrollToBestProgramme) {
            didScrollToBestProgramme = true
            isInitialScroll = true
        }

        timeRow?.animate()?.alpha(1.0f)?.apply { duration = 500 }
    }

    /**
     * Lighter path: only the rows are refreshed; the timeline and the indicator are left as they
     * are.
     */
    override fun onSchedulesSoftUpdated() {
        (programGuideGrid.adapter as? ProgramGuideRowAdapter)?.update()
    }

}
