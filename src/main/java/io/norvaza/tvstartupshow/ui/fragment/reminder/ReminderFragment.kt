/*
 * Shows the user's reminders in a vertical grid, with a header that describes the focused
 * reminder, an empty state, and a button that clears all reminders. initViewModels collects
 * ReminderState from the view model and passes it through updateReminderState to updateReminders.
 * updateReminders switches between the list and empty layouts, submits items to the adapter and,
 * for a non-empty list, starts a one-shot timer that asks the view model to update again. Adapter
 * callbacks drive the header (focus), playback or a snackbar (click) and removal (long click), and
 * each scroll recomputes the grid's fading edges. updateTimer is the only mutable state; onStop
 * cancels it, and each non-empty list arriving restarts it.
 */
package io.norvaza.tvstartupshow.ui.fragment.reminder

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.isFullyVisible
import io.norvaza.core.utils.isLessThanFiveMinutes
import io.norvaza.core.viewmodel.reminder.ReminderState
import io.norvaza.core.viewmodel.reminder.ReminderViewModel
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvcoreui.ui.getDrawable
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvcoreui.widget.gridview.BaseVerticalGridView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.reminder.ReminderAdapter
import io.norvaza.tvstartupshow.ui.dialog.RemoveRemindersDialog
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.widget.CurrentTimeClock
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReminderFragment : AbsRefreshableFragment(R.layout.fragment_reminder) {

    companion object {
        /**
         * One minute in milliseconds. It is used as both the timer's total length and its tick
         * interval, so only onFinish does any work.
         */
        private const val UPDATE_TIME = 60000L
        fun create() = ReminderFragment()
    }
    /**
     * The pending refresh timer, or null when no refresh is scheduled.
     */
    private var updateTimer: CountDownTimer? = null

    private val reminderViewModel by viewModels<ReminderViewModel> { appViewModelFactory }

    /**
     * Lazy, so the callbacks set in initViews and the grid's adapter both refer to this one
     * instance.
     */
    private val reminderAdapter by lazy { ReminderAdapter() }

    override fun initViewModels() {
        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed,
        // even though the fragment may live on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                reminderViewModel.uiStateFlow.collectLatest {
                    updateReminderState(it)
                }
            }
        }
        // The first load is requested only after the collector above has been launched.
        reminderViewModel.update()
    }

    override fun initViews() {
        // If the fragment is detached, nothing below is wired up.
        val context = context ?: return

        reminderAdapter.apply {
            onFocusChanged = this@ReminderFragment::onFocusChanged
            onItemClick = this@ReminderFragment::onItemClick
            onItemLongClick = this@ReminderFragment::onItemLongClick
        }

        requireView().findViewById<BaseVerticalGridView>(R.id.reminder_grid_view).apply {
            adapter = reminderAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll re-evaluates which edges should fade, because the first or last
                    // row may have scrolled in or out of full view.
                    addFading()
                    super.onScrolled(recyclerView, dx, dy)
                }

            })
        }
        requireView().findViewById<ImageView>(R.id.clear_button).apply {
            // StateListDrawable uses the first state that matches, so the focused entry must come
            // before the empty catch-all entry.
            background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_focused),
                    getColoredStrokeDrawable(context.getBrandColor())
                )
                addState(
                    intArrayOf(),
                    getColoredStrokeDrawable(ContextCompat.getColor(context, R.color.dark_gray))
                )
            }
            // The same ordering rule applies here: brand colour while focused, white otherwise.
            imageTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf()
                ),
                intArrayOf(
                    context.getBrandColor(),
                    ContextCompat.getColor(requireContext(), R.color.white_tv)
                )
            )

            // When the button gains focus, the title is shown and the header details are hidden.
            // When it loses focus, the details stay hidden only while the title is still visible;
            // onFocusChanged hides the title as soon as a grid item takes focus.
            applyFocusWithShadow(
                outlineProvider = RoundRectOutlineProvider,
                onFocusChangeListener = { _: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        requireView().findViewById<AppCompatTextView>(R.id.fragment_title)?.isVisible = true
                        updateHeaderViewsInvisibility(true)
                    } else {
                        updateHeaderViewsInvisibility(requireView().findViewById<AppCompatTextView>(R.id.fragment_title)?.isVisible == true)
                    }
                }
            )

            // Connectivity is checked both before the dialog opens and again on confirmation, so a
            // connection lost while the dialog is open still blocks the clear.
            setOnClickListener {
                ifNetworkConnected {
                    RemoveRemindersDialog(it) {
                        ifNetworkConnected {
                            reminderViewModel.clearAllReminders()
                        }
                    }.show()
                }
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.navigate_btn).apply {
            setOnClickListener {
                ifNetworkConnected {
                    NavigationUtils.gotoTvGuideHome(context)
                }
            }
            applyFocusWithShadow()
            backgroundTintList = ColorStateList.valueOf(context.getBrandColor())
        }

        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.apply {
            // Arguments are top, left, bottom, right, so only the vertical edges can fade. Their
            // sizes are set later by addFading.
            setFadeEdges(true, false, true, false)
        }
    }

    /**
     * The loading indicator is turned off again only by the error branch or the reminders branch
     * of updateReminderState.
     */
    override fun refresh() {
        handleLoading(isLoading = true)
        reminderViewModel.update()
    }

    /**
     * Cancelling the timer here means no update fires while the fragment is stopped. The timer is
     * started again by the next non-empty reminder list.
     */
    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    // Reloads the reminders once UPDATE_TIME has passed
    private fun startTimer() {
        // Any earlier timer is cancelled first, so at most one refresh is pending at a time.
        stopTimer()
        updateTimer = object: CountDownTimer(UPDATE_TIME, UPDATE_TIME) {
            override fun onTick(millisUntilFinished: Long) {}

            // Only one update is scheduled per timer. The resulting list restarts the timer, which
            // gives roughly one refresh a minute while reminders exist.
            override fun onFinish() {
                reminderViewModel.update()
                stopTimer()
            }
        }
        updateTimer?.start()
    }

    private fun stopTimer() {
        updateTimer?.cancel()
        updateTimer = null
    }

    private fun updateReminderState(state: ReminderState) {
        // Loading states are ignored. Among the rest, error takes priority over message, and
        // message takes priority over a plain reminder list.
        if (state.isLoading) return
        when {
            state.error != null -> {
                requireView().findViewById<FrameLayout>(R.id.fragment_layout)?.isVisible = true
                handleLoading(isLoading = false)
                state.error?.let {
                    handleError(it)
                }
            }
            // The message branch shows a snackbar and refreshes the list if one is attached. It
            // leaves fragment_layout and the loading indicator as they are.
            state.message != null -> {
                SnackBarUtils.Builder(requireContext()).apply {
                    // A missing message id falls back to 0.
                    messageResId = state.message ?: 0
                    drawable = getDrawable(state.iconMessage)
                    build()
                }
                state.reminders?.let {
                    updateReminders(it)
                }
            }
            state.reminders != null -> {
                requireView().findViewById<FrameLayout>(R.id.fragment_layout)?.isVisible = true
                handleLoading(isLoading = false)
                state.reminders?.let {
                    updateReminders(it)
                }
            }
            else -> { }
        }
    }

    private fun updateReminders(items: List<ReminderWithDateUIModel.ReminderUi>) {
        // For a non-empty list, the content, clock and clear button are shown and the title is
        // hidden. Header details become visible once a grid item takes focus.
        if (items.isNotEmpty()) {
            requireView().findViewById<CurrentTimeClock>(R.id.clock)?.isVisible = true
            requireView().findViewById<ImageView>(R.id.clear_button)?.isVisible = true
            requireView().findViewById<View>(R.id.empty_layout)?.isVisible = false
            requireView().findViewById<ConstraintLayout>(R.id.content_layout)?.isVisible = true
            requireView().findViewById<AppCompatTextView>(R.id.fragment_title)?.isVisible = false
            updateReminderDetailsHeader(items)
            reminderAdapter.transformAndSubmitList(items)
            // Focus goes into the grid so the remote has a target within the list.
            requireView().findViewById<BaseVerticalGridView>(R.id.reminder_grid_view)?.requestFocus()
            // The one-minute refresh is restarted on every non-empty result.
            startTimer()
        } else {
            requireView().findViewById<CurrentTimeClock>(R.id.clock)?.isVisible = false
            requireView().findViewById<ImageView>(R.id.clear_button)?.isVisible = false
            requireView().findViewById<View>(R.id.empty_layout)?.isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.content_layout)?.isVisible = false
            requireView().findViewById<AppCompatTextView>(R.id.fragment_title)?.isVisible = true
            updateHeaderViewsInvisibility(true)
            stopTimer()
            requireView().findViewById<AppCompatButton>(R.id.navigate_btn)?.requestFocus()
        }
    }

    // Updates the header icon for the reminder whose details are currently shown in the header
    private fun updateReminderDetailsHeader(items: List<ReminderWithDateUIModel.ReminderUi>) {
        val reminderToShow = items.find {
            it.liveTvTitle == requireView().findViewById<AppCompatTextView>(R.id.live_tv_title)?.text &&
                    it.programTitle == requireView().findViewById<AppCompatTextView>(R.id.program_title)?.text &&
                    it.programDescription == requireView().findViewById<AppCompatTextView>(R.id.program_description)?.text &&
                    getString(R.string.reminder_time_range, TimeUtils.getTimeString(it.startTime), TimeUtils.getTimeString(it.stopTime)) == requireView().findViewById<AppCompatTextView>(R.id.program_time)?.text
        }
        // If no item matches, for example because the shown reminder was just removed, the icon is
        // left unchanged. A refresh can therefore switch the icon from bell to live without focus
        // moving.
        if (reminderToShow != null) {
            updateHeaderReminderIcon(isLive = reminderToShow.isLive)
        }
    }

    /**
     * Hiding the title first means the next line passes false, so the header details become
     * visible. The cast assumes the adapter only reports ReminderUi items; any other subtype would
     * throw.
     */
    private fun onFocusChanged(item: ReminderWithDateUIModel) {
        val context = context ?: return
        requireView().findViewById<AppCompatTextView>(R.id.fragment_title)?.isVisible = false
        updateHeaderViewsInvisibility(requireView().findViewById<AppCompatTextView>(R.id.fragment_title)?.isVisible == true)
        with(item as ReminderWithDateUIModel.ReminderUi) {
            requireView().findViewById<AppCompatTextView>(R.id.live_tv_title)
                ?.text = liveTvTitle
            ImageUtils.loadWithTransparent(
                context = requireContext(),
                imageUrl = imageUrl,
                target = requireView().findViewById(R.id.live_tv_image),
                cornerRadius = getDimension(R.dimen.default_margin_huge)
            )
            requireView().findViewById<AppCompatTextView>(R.id.program_title)
                ?.text = programTitle
            requireView().findViewById<AppCompatTextView>(R.id.program_time)
                ?.text = getString(R.string.reminder_time_range, TimeUtils.getTimeString(startTime), TimeUtils.getTimeString(stopTime))
            requireView().findViewById<AppCompatTextView>(R.id.program_description)
                ?.text = programDescription
            updateHeaderReminderIcon(isLive = isLive)
        }
    }

    /**
     * INVISIBLE keeps each view's layout space, so toggling the header does not shift the rest of
     * the screen.
     */
    private fun updateHeaderViewsInvisibility(isInvisible: Boolean) {
        requireView().findViewById<ImageView>(R.id.live_tv_image)?.
        isInvisible = isInvisible
        requireView().findViewById<AppCompatTextView>(R.id.live_tv_title)?.
        isInvisible = isInvisible
        requireView().findViewById<AppCompatTextView>(R.id.program_title)?.
        isInvisible = isInvisible
        requireView().findViewById<AppCompatTextView>(R.id.program_description)?.
        isInvisible = isInvisible
        requireView().findViewById<AppCompatTextView>(R.id.program_time)?.
        isInvisible = isInvisible
        requireView().findViewById<ImageView>(R.id.reminder_state)?.
        isInvisible = isInvisible
    }

    /**
     * Live reminders show the live icon tinted with the brand colour. All others show a white
     * bell.
     */
    private fun updateHeaderReminderIcon(isLive: Boolean) {
        val context = context ?: return
        if (isLive) {
            requireView().findViewById<ImageView>(R.id.reminder_state)?.apply {
                setImageResource(R.drawable.ic_reminder_live)
                setColorFilter(context.getBrandColor())
            }
        } else {
            requireView().findViewById<ImageView>(R.id.reminder_state)?.apply {
                setImageResource(R.drawable.ic_bell_fill_small)
                setColorFilter(ContextCompat.getColor(context, R.color.white_tv))
            }
        }
    }

    /**
     * Playback starts only when the reminder's isLessThanFiveMinutes check passes. Otherwise a
     * "not started" snackbar is shown instead.
     */
    private fun onItemClick(item: ReminderWithDateUIModel) {
        ifNetworkConnected {
            with(item as ReminderWithDateUIModel.ReminderUi) {
                // The play object wraps a single channel built from the reminder, with index 0
                // selecting it.
                val liveTvPlayObject = LiveTvPlayObject(
                    listOf(LiveTv(id = liveTvId, title = liveTvTitle)),
                    0
                )
                if (isLessThanFiveMinutes()) {
                    PlayerUtils.play(it, liveTvPlayObject, true)
                } else {
                    SnackBarUtils.Builder(requireContext()).apply {
                        drawableResId = R.drawable.ic_bell_fill_small
                        messageResId = R.string.tv_program_not_started
                        build()
                    }
                }
            }
        }
    }

    /**
     * A long press removes the reminder at once, with no confirmation dialog. The resulting state
     * arrives through the collector in initViewModels.
     */
    private fun onItemLongClick(item: ReminderWithDateUIModel) {
        ifNetworkConnected {
            with(item as ReminderWithDateUIModel.ReminderUi) {
               reminderViewModel.removeReminder(this)
            }
        }
    }

    private fun addFading() {
        // findViewByPosition returns null for a position that is not currently laid out, so both
        // items may be null when off screen.
        val firstItem = requireView().findViewById<BaseVerticalGridView>(R.id.reminder_grid_view)?.layoutManager?.findViewByPosition(0)
        val lastItem = requireView().findViewById<BaseVerticalGridView>(R.id.reminder_grid_view)?.adapter?.itemCount?.minus(1)?.let {
            requireView().findViewById<BaseVerticalGridView>(R.id.reminder_grid_view)?.layoutManager?.findViewByPosition(
                it
            )
        }
        val fadingEdgeLayout = requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
        // setFadeSizes takes top, left, bottom, right. For example, three rows that fit on screen
        // leave both ends fully visible, so all fades are 0.
        if (firstItem.isFullyVisible() && lastItem.isFullyVisible()) {
            fadingEdgeLayout?.setFadeSizes(0, 0, 0, 0)
        } else if (firstItem.isFullyVisible()) {
            val animator = ValueAnimator.ofInt(50, 0)
            animator.duration = 50

            animator.addUpdateListener {
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    it.animatedValue as Int,
                    0,
                    resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                    0
                )
            }
            animator.start()
        } else if (lastItem.isFullyVisible()) {
            fadingEdgeLayout?.setFadeSizes(
                resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                0,
                0,
                0
            )
        } else {
            fadingEdgeLayout?.setFadeSizes(
                resources.getDimensionPixelSize(R.dimen.grid_fade_top_super_small),
                0,
                resources.getDimensionPixelSize(R.dimen.back_button_size),
                0
            )
        }
    }

    /**
     * Builds a rounded rectangle filled with black_80, with a stroke only when a colour is given.
     * The stroke width dimension is truncated to whole pixels.
     */
    private fun getColoredStrokeDrawable(strokeColor: Int?): Drawable {
        val strokeColorDrawable: GradientDrawable = GradientDrawable().apply {
            this.cornerRadius = resources.getDimension(R.dimen.corner_radius)
            strokeColor?.let {
                this.setStroke(resources.getDimension(R.dimen.stroke_width).toInt(), it)
            }
            this.setColor(
                ContextCompat.getColor(requireContext(), R.color.black_80)
            )
        }
        return strokeColorDrawable
    }

}
