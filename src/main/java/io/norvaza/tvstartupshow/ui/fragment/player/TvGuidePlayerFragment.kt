/*
 * Shows a live channel's program guide inside the player: a title with the channel logo and a
 * focusable list of programs, where a long press toggles a reminder. create() seeds the channel
 * and programs, initViews renders them at once, and each later state from detailsViewModel redraws
 * title, list, loader, snackbar, first-reminder dialog and errors. While the fragment is resumed,
 * timerViewModel runs a one-minute timer. Each finished tick refetches programs when the network
 * is up and then re-arms the timer. Back key events arrive through the activity-scoped
 * PlayerEventViewModel and ask the parent TvGuideController to hide the guide.
 */
package io.norvaza.tvstartupshow.ui.fragment.player

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.recyclerview.widget.SimpleItemAnimator

import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.utils.getDimension
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.details.DetailsLiveTvFlowState
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvcoreui.ui.getDrawable
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.isBackKeyEvent
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvcoreui.widget.gridview.FadingEdgeVerticalGridView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.TvGuidePlayerAdapter
import io.norvaza.tvstartupshow.ui.dialog.FirstReminderAddedDialog
import io.norvaza.tvstartupshow.viewmodel.PlayerEventViewModel

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TvGuidePlayerFragment : AbsFragment(R.layout.fragment_tv_guide_player) {

    /**
     * Set only by create() as plain fields, so a fragment that the system recreates has both null
     * and requests no update for a channel.
     */
    private var liveTv: LiveTv? = null
    private var programs: List<ProgramUi>? = null

    /**
     * Null when the parent fragment does not implement TvGuideController; the back key then does
     * nothing. It is cleared in onDetach.
     */
    private var tvGuideController: TvGuideController? = null

    /**
     * Activity scope lets key events from the hosting player reach this fragment, while the
     * details and timer models are kept per fragment.
     */
    private val playerEventViewModel by activityViewModels<PlayerEventViewModel> { appViewModelFactory }
    internal val detailsViewModel by viewModels<DetailsLiveTvViewModel> { appViewModelFactory }
    internal val timerViewModel by viewModels<TimerViewModel> { appViewModelFactory }

    private val programAdapter = TvGuidePlayerAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tvGuideController = parentFragment as? TvGuideController
    }

    override fun initViewModels() {
        // Listen upcoming programs
        this.collectLatestWithRepeat(Lifecycle.State.STARTED) {
            // Both collectors run in parallel and restart each time the lifecycle returns to
            // STARTED.
            launch { detailsViewModel.liveTvDetailsFlow.collectLatest { updateUiState(it) } }

            launch { timerViewModel.timerData.asFlow().collect { updateTimerState(it) } }
        }

        // The range is set before update() is called, using the companion bounds
        // START_PROGRAM_TIME and END_PROGRAM_TIME.
        detailsViewModel.setTimeRangeForProgram(
            start = START_PROGRAM_TIME,
            end = END_PROGRAM_TIME
        )

        liveTv?.id?.let {
            detailsViewModel.update(
                liveTvId = it
            )
        }

        playerEventViewModel.playerKeyEventLiveData.observe(this) { handleOnKeyEvent(it) }
    }

    override fun initViews() {
        BrandingUtils.getColor()?.toInt()?.let {
            requireView().findViewById<ProgressBar>(R.id.loader)
                .indeterminateDrawable
                .setTint(it)
        }

        setupRecyclerView()

        // Focus is requested after the adapter is attached, so D-pad input starts on the program
        // list.
        requireView().findViewById<FadingEdgeVerticalGridView>(R.id.programs_recycler_view)
            .requestFocus()

        // Renders the seeded data before the view model's first state arrives.
        handleDataState(
            liveTv = liveTv,
            programs = programs
        )
    }

    override fun onResume() {
        super.onResume()
        // The timer is armed on each resume and cancelled on pause, so no refresh runs while
        // paused; updateTimerState re-arms it after each finished tick.
        timerViewModel.setTimer(UPDATE_TIME)
    }

    override fun onPause() {
        super.onPause()
        timerViewModel.cancelTimer()
    }

    override fun onDetach() {
        super.onDetach()
        tvGuideController = null
    }

    override fun handleLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.loader)
            .setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    }

    private fun setupRecyclerView() {
        // The long-pressed item goes to updateReminder; a resulting state with isFirstReminder set
        // shows the dialog in updateUiState.
        programAdapter.onLongClick = { detailsViewModel.updateReminder(it) }

        requireView().findViewById<FadingEdgeVerticalGridView>(R.id.programs_recycler_view)
            .apply {
                setFadingEdgeLength(getDimension(R.dimen.default_margin_extra_huge))
                showTopFading = false

                setHasFixedSize(true)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                val defaultMargin = getDimension(R.dimen.default_margin_small)
                val defaultMarginHuge = getDimension(R.dimen.default_margin_extra_huge)

                addItemDecoration(
                    VerticalListItemDecoration(
                        spaceBottom = defaultMarginHuge,
                        spaceTop = defaultMargin,
                        spaceFirstTop = defaultMargin
                    )
                )

                adapter = programAdapter
            }
    }

    private fun submitData(programs: List<ProgramUi>) {
        programAdapter.submitData(programs)

        // Zero laid-out children means this is the first submit, so only then does the list jump
        // to the live program; later refreshes keep the user's position.
        if (requireView().findViewById<FadingEdgeVerticalGridView>(R.id.programs_recycler_view).childCount == 0) {
            scrollToLiveProgram()
        }
    }

    private fun scrollToLiveProgram() {
        // The scan stops at the first ContentItem whose ProgramUi is live, and items of any other
        // kind are skipped. For [header, past, live] it scrolls to index 2; with no live item it
        // does not scroll.
        programAdapter.currentList.forEachIndexed { index, item ->
            val isSelectedItem = ((item as? AdapterItem.ContentItem<*>)?.data as? ProgramUi)?.isLive
            if (isSelectedItem == true) {
                requireView().findViewById<FadingEdgeVerticalGridView>(R.id.programs_recycler_view)
                    .scrollToPosition(index)
                return
            }
        }
    }

    private fun handleOnKeyEvent(keyEvent: KeyEvent) {
        // Keys other than back are ignored.
        if (keyEvent.keyCode.isBackKeyEvent()) {
            tvGuideController?.hidePlayerTvGuide()
        }
    }

    //Update state

    internal fun updateUiState(state: DetailsLiveTvFlowState) {
        // Each state is applied in order: data, loader, message, dialog, error.
        handleDataState(
            liveTv = state.liveTv,
            programs = state.programs
        )

        handleLoading(state.isLoading)
        handleMessageState(
            messageId = state.messageId,
            iconId = state.iconMessage
        )

        if (state.isFirstReminder) {
            FirstReminderAddedDialog(requireContext()).show()
        }

        state.error?.let(::handleError)
    }

    internal fun updateTimerState(state: TimerViewModel.TimerState) {
        // States other than FINISHED are ignored.
        if (state.state != TimerViewModel.State.FINISHED) return

        ifNetworkConnected {
            detailsViewModel.updatePrograms(
                liveTvId = liveTv?.id ?: return@ifNetworkConnected,
                fetch = true
            )
        }
        timerViewModel.setTimer(UPDATE_TIME) // update every 1 min
    }

    private fun handleDataState(
        liveTv: LiveTv?,
        programs: List<ProgramUi>?
    ) {
        // Null parts leave the current UI unchanged, so a state holding programs but no channel
        // keeps the existing title.
        liveTv?.let(::updateTitle)
        programs?.let(::submitData)
    }

    private fun handleMessageState(messageId: Int?, iconId: Int?) {
        // With no messageId no snackbar is built.
        val message = resources.getString(messageId ?: return)
        val drawable = getDrawable(iconId)

        SnackBarUtils.Builder(requireContext()).apply {
            this.message = message
            this.drawable = drawable
            build()
        }
    }

    private fun updateTitle(channel: LiveTv) {
        requireView().findViewById<TextView>(R.id.title_text_view).text = channel.title

        val logoSize = getDimension(R.dimen.tv_guide_title_image_size)
        // When detached it returns after the title is set but before the logo loads.
        val context = context ?: return

        // A channel without an image URL gets the bundled placeholder logo.
        if (channel.imageUrl != null) {
            ImageUtils.loadWithTransparent(
                context = context,
                imageUrl = channel.imageUrl,
                target = requireView().findViewById<ImageView>(R.id.channel_image),
                size = logoSize,
            )
        } else {
            ImageUtils.loadWithTransparent(
                context,
                R.drawable.ic_channel_without_logo,
                requireView().findViewById<ImageView>(R.id.channel_image),
            )
        }
    }

    companion object {
        private const val START_PROGRAM_TIME = -12
        private const val END_PROGRAM_TIME = 24

        private val UPDATE_TIME = Time(1, TimeUnit.MINUTES)

        /**
         * Entry point that supplies the seed channel and programs rendered in initViews.
         */
        fun create(
            liveTv: LiveTv,
            programs: List<ProgramUi>
        ): TvGuidePlayerFragment = TvGuidePlayerFragment().apply {
            this.liveTv = liveTv
            this.programs = programs
        }
    }
}
