/*
 * Runs a TV video player screen over an ExoPlayer PlayerView, turning remote-control keys, player
 * states, errors and a sleep timer into control visibility, focus and playback changes. initViews
 * wires the views and leaves the controls hidden behind a loader, and initViewModels subscribes to
 * the view models whose LiveData then drive the screen. Key events reach handleKeyEvent, which
 * mostly just assigns focusState; that property's setter performs the matching action, such as
 * showing the controller, seeking or toggling play. isControlProcessed, animationState and the
 * episodes row's visibility are shared guards read across these paths. The end of playback is
 * caught both from STATE_ENDED and from a once-a-second poll.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.IntegerRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.norvaza.analytics.logPlayerName
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.AudioController
import io.norvaza.core.player.IExoPlayerController
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.ColorTransparencyUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.enableTranslucency
import io.norvaza.core.utils.isCloseTo
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.tvcoreui.ui.hasFocusedChild
import io.norvaza.tvcoreui.ui.isActionDown
import io.norvaza.tvcoreui.ui.isBackKeyEvent
import io.norvaza.tvcoreui.ui.isDpadCenterEvent
import io.norvaza.tvcoreui.ui.isDpadDownEvent
import io.norvaza.tvcoreui.ui.isDpadLeftEvent
import io.norvaza.tvcoreui.ui.isDpadVerticalEvent
import io.norvaza.tvcoreui.ui.isMediaPlayPauseEvent
import io.norvaza.tvcoreui.ui.isMediaScrollEvent
import io.norvaza.tvcoreui.ui.isProgressEvent
import io.norvaza.tvcoreui.ui.isProgressLeftEvent
import io.norvaza.tvcoreui.ui.isProgressRightEvent
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.widget.CoolScrollHorizontalGridView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.showPlayerErrorAlert
import io.norvaza.tvstartupshow.objects.showSleepSoonDialog
import io.norvaza.tvstartupshow.ui.fragment.player.state.AnimationState
import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.fragment.player.state.isProgressFocusState
import io.norvaza.tvstartupshow.ui.fragment.player.utils.RestartableTimer
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.forceHideController
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.hideAdditionalDetailsWithAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.hideControllerWithAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.hideMoreEpisodesWithAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.showBackPressAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.showControllerWithFocusedPlayButton
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.showOnlyProgress
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.showTopControllerWithAnimation
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText
import io.norvaza.tvstartupshow.viewmodel.PlayerEventViewModel
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

/**
 * Base for the concrete player fragments: it always inflates fragment_video_player, passes
 * resetOnPause = false to AbsFragment, and passes destroyLoadingDialog through unchanged,
 * defaulting to true.
 */
abstract class AbsExoPlayerFragment @JvmOverloads constructor(
    destroyLoadingDialog: Boolean = true
) : AbsFragment(
    R.layout.fragment_video_player,
    resetOnPause = false,
    destroyLoadingDialog = destroyLoadingDialog
) {

    /**
     * Subclasses name an integer resource for the seek step; when null, seekDistance stays 0, so
     * PROGRESS_LEFT and PROGRESS_RIGHT seek by 0.
     */
    @IntegerRes
    protected open val seekDistanceIntegerRes: Int? = null
    /**
     * Read and cleared when Back closes the episodes row; while true, closing the row also resumes
     * playback.
     */
    protected var wasResumed = false
    /**
     * Kept so a READY event leaves controller auto-hide off while this dialog is showing, and so
     * onDestroy can dismiss it.
     */
    internal var sleepTimerDialog: Dialog? = null

    /**
     * Set to -1 on every pause and every key-down through resetEpisodesCounter.
     */
    protected var episodesCounter = 0
    /**
     * False until the first READY after a reset has shown the controls; buffering hides the
     * controls only while it is false. Errors and media changes reset it.
     */
    private var isControlProcessed = false
    private var seekDistance = 0L
    /**
     * The poll started by checkIfEnded; at most one runs because each start cancels the previous
     * one.
     */
    private var timer: Timer? = null

    internal val playerViewModel: PlayerViewModel by viewModels { appViewModelFactory }
    internal val errorViewModel: ErrorViewModel by viewModels { appViewModelFactory }
    internal val timerViewModel: TimerViewModel by viewModels { appViewModelFactory }

    /**
     * When false, buffering and READY never change the play button, gradient or progress row.
     */
    protected abstract val hasControl: Boolean
    /**
     * Hooks for subclasses, run at the end of onPause and when playback ends; both are no-ops by
     * default.
     */
    protected var onPause: () -> Unit = {}
    protected var onEnded: () -> Unit = {}

    /**
     * Lazy because it needs resources, which are not available before the fragment is attached.
     */
    internal val controllerHideTimeout: Int by lazy { resources.getInteger(R.integer.controller_hide_timeout) }
    protected val hideControllerTimer: RestartableTimer by lazy { HideControllerTimerFactory(this)() }
    private val playerEventViewModel: PlayerEventViewModel by activityViewModels()

    protected var onSubtitlesChosen: (SubtitlesIdentity) -> Unit = {}

    protected var shouldReset = true
    private var isFirstStarted = true

    /**
     * True when the player's position is close to its duration, as judged by isCloseTo; false only
     * when the PlayerView is not found. Most icon and key decisions check it before acting.
     */
    private val isVideoEnded: Boolean
        get() = requireView().findViewById<PlayerView>(R.id.video_view)?.let { playerView ->
            playerView.player?.currentPosition.isCloseTo(playerView.player?.duration)
        } ?: false

    var animationState: AnimationState = AnimationState.NO_ANIMATION
    /**
     * Assigning this property is how the fragment acts on input. The setter runs the side effect
     * for the new state and only then stores it, so a branch can still read the old state from
     * field. While isAnimating is true the assignment is dropped entirely, and the state stays as
     * it was.
     */
    open var focusState: FocusState = FocusState.NO_FOCUS
        set(value) {
            if (isAnimating) return
            when (value) {

                // Shows the controller with play focused only while the episodes row is INVISIBLE;
                // the state is stored either way.
                FocusState.FOCUS_PLAY_PAUSE -> {
                    if (requireView().findViewById<View>(R.id.recycler_view_episodes).visibility == View.INVISIBLE) {
                        showControllerWithFocusedPlayButton()
                    }
                }

                // The ImageView is clicked programmatically, so play/pause toggles, and the
                // controller is then shown.
                FocusState.FOCUS_AND_ACTION_PLAY_PAUSE -> {
                    // The press acts here; unpressed, the focused play button does not click on its key-up too.
                    requireView().findViewById<ImageView>(R.id.play_img).apply { callOnClick(); isPressed = false }
                    showControllerWithFocusedPlayButton()
                }

                // Coming from NO_FOCUS, only the progress bar is revealed; from any other state,
                // the extra details animate away. The bar then takes focus.
                FocusState.FOCUS_PROGRESS -> {
                    if (field == FocusState.NO_FOCUS) showOnlyProgress() else hideAdditionalDetailsWithAnimation()
                    requireView().findViewById<CustomTimeBar>(R.id.exo_progress).requestFocus()
                }

                // Seeks by seekDistance times the bar's boost, e.g. a step of 10000 with a boost
                // of 3 passes 30000 to forward. Nothing seeks while the episodes row is not
                // INVISIBLE.
                FocusState.PROGRESS_RIGHT -> {
                    if (requireView().findViewById<View>(R.id.recycler_view_episodes).visibility == View.INVISIBLE) {
                        playerViewModel.forward(
                            seekDistance * requireView().findViewById<CustomTimeBar>(R.id.exo_progress).boost
                        )
                    }
                }

                FocusState.PROGRESS_LEFT -> {
                    if (requireView().findViewById<View>(R.id.recycler_view_episodes).visibility == View.INVISIBLE) {
                        playerViewModel.rewind(
                            seekDistance * requireView().findViewById<CustomTimeBar>(R.id.exo_progress).boost
                        )
                    }
                }

                // Parks focus on the play button so the next key press starts from a known place.
                FocusState.NO_FOCUS -> {
                    requireView().findViewById<ImageView>(R.id.play_img).requestFocus()
                }

                else -> {}
            }
            field = value
        }
    /**
     * A Boolean view of animationState; setting it true or false maps to ANIMATING or
     * NO_ANIMATION.
     */
    var isAnimating: Boolean
        get() = animationState == AnimationState.ANIMATING
        set(value) {
            animationState =
                if (value) AnimationState.ANIMATING else AnimationState.NO_ANIMATION
        }

    /**
     * Implemented by subclasses; updateLinkWithoutReset clears shouldReset before calling it.
     */
    abstract fun updateLink()

    /**
     * Default reaction to AVI_ERROR is to close the activity; subclasses may override it.
     */
    internal open fun onAviError() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports EXO_PLAYER once per fragment creation.
        logPlayerName(EXO_PLAYER)
    }

    override fun initViewModels() {
        with(playerViewModel) {
            // The subtitles button shows only when subtitles exist and the episodes row is exactly
            // INVISIBLE; GONE or VISIBLE hides it too.
            subtitlesData.observe(this@AbsExoPlayerFragment) { items ->
                requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility =
                    if (items.isNullOrEmpty() || requireView().findViewById<View>(R.id.recycler_view_episodes).visibility != View.INVISIBLE) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
            }
            // Clears isControlProcessed first, so the next READY shows the controls again. Cases
            // are tried in order: any network error replays at once, even when shouldShow is
            // false. Otherwise a shown error opens an alert whose confirm action depends on the
            // type. An unshown AVI_ERROR still calls onAviError, and any other unshown error is
            // ignored.
            playerErrorData.observe(this@AbsExoPlayerFragment) { data ->
                context?.let { context ->
                    isControlProcessed = false
                    when {
                        NetworkUtils.isNetworkError(context) -> replay(true)
                        data.shouldShow -> {
                            val onAgree: () -> Unit = when (data.playerErrorType) {
                                PlayerErrorType.AVI_ERROR -> { { onAviError() } }
                                PlayerErrorType.SOURCE_ERROR -> { { activity?.finish() } }
                                PlayerErrorType.REGION_ERROR -> { { activity?.finish() } }
                                else -> { { replay(true) } }
                            }
                            // Only region errors get a neutral button; it clears showVpnWarning,
                            // and after that the check below skips every later region-error alert.
                            val onNeutral: (() -> Unit)? = when (data.playerErrorType) {
                                PlayerErrorType.REGION_ERROR -> { { errorViewModel.showVpnWarning = false } }
                                else -> null
                            }
                            if (data.playerErrorType != PlayerErrorType.REGION_ERROR ||
                                errorViewModel.showVpnWarning
                            ) {
                                showPlayerErrorAlert(context, data.playerErrorType, onAgree, onNeutral)
                            }
                        }
                        data.playerErrorType == PlayerErrorType.AVI_ERROR -> onAviError()
                        else -> Unit
                    }
                }
            }
            // ENDED stops the hide timer and runs the end handling. The regular state handling
            // then runs only while the position is not at the end.
            eventData.observe(this@AbsExoPlayerFragment) { playerState ->
                if (playerState.playbackState == Player.STATE_ENDED) {
                    hideControllerTimer.disable()
                    onEndedEvent()
                }
                if (!isVideoEnded) onNewPlayerEvent(playerState)
            }
            // A null or non-zero index starts the end-of-playback poll; an index of 0 stops it.
            currentSubtitlesIndexData.observe(this@AbsExoPlayerFragment) {
                if (it == null || it != 0) checkIfEnded() else timer?.cancel()
            }
        }
        timerViewModel.timerData.observe(this) { data ->
            onTimerEvent(data)
        }
        // Key events forwarded through the activity-scoped view model reach the KeyEvent overload
        // of handleKeyEvent.
        playerEventViewModel.playerKeyEventLiveData.observe(
            this,
            this::handleKeyEvent
        )
    }

    /**
     * Sets up the screen in its pre-playback state. The PlayerView's own hide timeout is zeroed
     * and hideControllerTimer starts with auto-hide off. Click handlers, subtitle style, branding
     * colours and the resize cycle are wired, and the steps at the end show the loader and hide
     * the controls until the first READY event.
     */
    override fun initViews() {
        requireView().findViewById<ConstraintLayout>(R.id.player_navigation).visibility =
            View.VISIBLE
        with(requireView().findViewById<PlayerView>(R.id.video_view)) {
            resetDefaultExoPlayerHideTimer()
            toggleControllerTimeout(autoHide = false)
            // The back button finishes the activity in every case; handleBackPress additionally
            // hides the navigation when nothing is focused.
            findViewById<ImageView>(R.id.back_button).setOnClickWithoutAnimationListener {
                handleBackPress()
                activity?.finish()
            }
            // Live TV keeps the video hidden until the first READY event makes it visible.
            if (this@AbsExoPlayerFragment is LiveTvExoPlayerFragment) {
                visibility = View.INVISIBLE
            }
            // The subtitle size from the view model is applied in scaled pixels, so it follows the
            // system font scale.
            subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, playerViewModel.subtitlesSize.toFloat())
            // White text with an outlined black edge and no window colour. The background is black
            // at the stored opacity percent; for example, 60 becomes 0.6.
            subtitleView?.setStyle(
                CaptionStyleCompat(
                    Color.WHITE,
                    ColorTransparencyUtils.setOpacity(
                        Color.BLACK,
                        playerViewModel.subtitleBgOpacity / 100.0f
                    ),
                    Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                    Color.BLACK,
                    null
                )
            )
            val player = playerViewModel.player
            findViewById<ImageView>(R.id.play_img)
                .setOnClickWithoutAnimationListener(PlayPauseClick(player, this@AbsExoPlayerFragment, this))
            // The player is attached after the play button's click handler has been given the same
            // instance.
            this.player = player
            blockBottomControllerNativeFocus()
            // Branding, when present, tints the back and play buttons and the loader. The buffered
            // and unplayed parts of the bar become white at alpha 24 of 255, about 9 percent.
            BrandingUtils.color?.let { color ->
                val white = ContextCompat.getColor(context, R.color.white)
                val buttonOverlay = DrawableUtils.getFocusableColor(color, white)
                findViewById<ImageView>(R.id.back_button).imageTintList = buttonOverlay
                findViewById<ImageView>(R.id.play_img).imageTintList = buttonOverlay
                val unPlayedColorWithOpacity = ColorUtils.setAlphaComponent(white, 24)
                findViewById<CustomTimeBar>(R.id.exo_progress).setBufferedColor(
                    unPlayedColorWithOpacity
                )
                findViewById<CustomTimeBar>(R.id.exo_progress).setUnplayedColor(
                    unPlayedColorWithOpacity
                )
                requireView().findViewById<ProgressBar>(R.id.loader).indeterminateDrawable.setTint(
                    color
                )
            }

            // The bar's colours change with focus. Focused: unplayed is the brand colour at alpha
            // 24, and the played part and scrubber take the brand colour, with the scrubber
            // falling back to colorAccent when there is no branding. Unfocused: played is white
            // and the scrubber is transparent, so it disappears. The played colour changes on
            // focus only when branding is set, but it is reset to white on every loss of focus.
            findViewById<CustomTimeBar>(R.id.exo_progress).setOnFocusChangeListener { _, hasFocus ->
                BrandingUtils.color?.let { color ->
                    findViewById<CustomTimeBar>(R.id.exo_progress)?.setUnplayedColor(
                        if (hasFocus) {
                            ColorUtils.setAlphaComponent(color, 24)
                        } else {
                            ColorUtils.setAlphaComponent(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                ),
                                24
                            )
                        }
                    )
                }
                findViewById<CustomTimeBar>(R.id.exo_progress)?.setScrubberColor(
                    when {
                        hasFocus -> BrandingUtils.color?.also { color ->
                            findViewById<CustomTimeBar>(R.id.exo_progress).setPlayedColor(color)
                        } ?: ContextCompat.getColor(context, R.color.colorAccent)
                        else -> {
                            findViewById<CustomTimeBar>(R.id.exo_progress).setPlayedColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            ContextCompat.getColor(context, R.color.transparent)
                        }
                    }
                )
            }
            seekDistanceIntegerRes?.let { res ->
                seekDistance = resources.getInteger(res).toLong()
            }
            findViewById<VerticalIconText>(R.id.audio_change).setOnClickWithoutAnimationListener {
                showAudioDialog(playerViewModel)
            }
            // Uses the timer's current LiveData value, so the stop prompt appears only while it
            // reports IN_PROGRESS.
            findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).setOnClickWithoutAnimationListener {
                // A running timer asks whether to stop it; otherwise the sleep timer options open.
                if (timerViewModel.timerData.value?.state == TimerViewModel.State.IN_PROGRESS) {
                    MaterialAlertDialogBuilder(
                        context,
                        io.norvaza.tvcoreui.R.style.ThemeOverlay_TV_AlertDialog
                    )
                        .setTitle(R.string.stop_sleep_timer_title)
                        .setMessage(R.string.stop_sleep_timer_message)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            timerViewModel.cancelTimer()
                        }
                        .setNegativeButton(R.string.no) { _, _ -> }
                        .create()
                        .show()
                } else {
                    SleepTimerClick(this, this@AbsExoPlayerFragment)(it)
                }
            }
            // The tag names the mode the next press will apply, so the first press applies zoom.
            requireView().findViewById<VerticalIconText>(R.id.resize_btn).tag = ZOOM_TAG
            requireView().findViewById<VerticalIconText>(R.id.resize_btn)
                .setOnClickWithoutAnimationListener {
                    toggleResize()
                }
            // Controls stay hidden with the loader showing until the first READY event reverses
            // both.
            toggleLoader(true)
            togglePlayerControl(false)
            hideInitialElements()
        }
    }

    /**
     * Subclasses may hide more on start; by default only the controller is force-hidden.
     */
    protected open fun hideInitialElements() {
        forceHideController()
    }

    private fun resetDefaultExoPlayerHideTimer() {
        // Per PlayerView, a non-positive show timeout keeps its controller visible, so hiding is
        // left to hideControllerTimer.
        requireView().findViewById<PlayerView>(R.id.video_view)?.controllerShowTimeoutMs = 0
    }

    /**
     * The progress bar consumes every key, so its built-in seeking never runs. The play button
     * consumes the key codes accepted by isProgressEvent, so those keys do not move focus. Both
     * then act only through handleKeyEvent and focusState.
     */
    private fun blockBottomControllerNativeFocus() {
        requireView().findViewById<CustomTimeBar>(R.id.exo_progress).setOnKeyListener { _, _, _ -> true }
        requireView().findViewById<ImageView>(R.id.play_img).setOnKeyListener { _, keyCode, _ ->
            keyCode.isProgressEvent()
        }
    }

    private fun resetEpisodesCounter() {
        episodesCounter = -1
    }

    override fun onPause() {
        super.onPause()
        resetEpisodesCounter()
        playerViewModel.pause()
        // Playback is paused before the subclass hook runs.
        onPause.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog stays over a stopped screen and is dismissed with it.
        sleepTimerDialog?.dismiss()
        sleepTimerDialog = null
        timer?.cancel()
        playerViewModel.stop()
    }

    internal fun updateLinkWithoutReset() {
        // Subclasses read shouldReset inside updateLink; onMediaChanged sets it back to true.
        shouldReset = false
        updateLink()
    }

    /**
     * Cycles Zoom, Fill, fixed width, Fit and back to Zoom. Each step shows a snackbar for the
     * mode it applies, then stores the next mode in the button's tag. A tag matching none of the
     * four does nothing.
     */
    internal fun toggleResize() {
        when (requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag) {

            ZOOM_TAG -> {
                showAspectRatioSnackBar(R.string.zoom)
                requireView().findViewById<PlayerView>(R.id.video_view)?.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag = FILL_TAG
            }

            FILL_TAG -> {
                showAspectRatioSnackBar(R.string.fill)
                requireView().findViewById<PlayerView>(R.id.video_view)?.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
                requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag = FIXED_WIDTH_TAG
            }

            FIXED_WIDTH_TAG -> {
                showAspectRatioSnackBar(R.string.fixed_width)
                requireView().findViewById<PlayerView>(R.id.video_view)?.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag = DEFAULT_TAG
            }

            DEFAULT_TAG -> {
                showAspectRatioSnackBar(R.string.original_size)
                requireView().findViewById<PlayerView>(R.id.video_view)?.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag = ZOOM_TAG
            }
        }
    }

    /**
     * Updates the play icon on every event, then handles the state. BUFFERING hides the controls
     * before the first READY and shows the loader. READY shows the controls once per reset and
     * sets auto-hide, then hides the loader and reacts to play or pause. ENDED hides the audio
     * button and the loader.
     */
    private fun onNewPlayerEvent(playerState: PlayerViewModel.PlayerState) {
        val playImage = requireView().findViewById<ImageView>(R.id.play_img)
        playImage.toggleIcon(playerState.playWhenReady)
        when (playerState.playbackState) {
            Player.STATE_BUFFERING -> {
                if (hasControl && !isControlProcessed) togglePlayerControl(false)
                toggleLoader(true)
            }
            Player.STATE_READY -> {
                // On each READY, the audio track is started fresh or the stored one is
                // re-selected.
                startAudioTrack()
                Timber.d("state ready: ${playerViewModel.player.playWhenReady} : $focusState")
                if (!isControlProcessed) {
                    if (hasControl) togglePlayerControl(true)
                    // The argument parses as (dialog not showing, or no dialog) || dialog is null.
                    // It is false only while the sleep dialog is on screen, which keeps auto-hide
                    // off while that dialog shows.
                    toggleControllerTimeout(
                        sleepTimerDialog?.isShowing?.not() ?: true || sleepTimerDialog == null
                    )
                    isControlProcessed = true
                }
                if (this@AbsExoPlayerFragment is LiveTvExoPlayerFragment) {
                    requireView().findViewById<PlayerView>(R.id.video_view).visibility = View.VISIBLE
                }
                toggleLoader(false)
                handlePlayPause()
            }
            Player.STATE_ENDED -> {
                requireView().findViewById<VerticalIconText>(R.id.audio_change).visibility =
                    View.INVISIBLE
                toggleLoader(false)
                toggleEndState(true)
            }
        }
    }

    /**
     * A TV show with autoplay runs onEnded and, if the next button is disabled and the back and
     * play buttons are hidden, brings the controller back. It then returns early. Without autoplay
     * it shows the replay icon, and other fragments run onEnded; both then bring the controller
     * back when those two buttons are hidden.
     */
    internal fun handleOnEnded() {
        when (this) {
            is TvShowExoPlayerFragment -> {
                if (playerViewModel.autoplayNextEpisode) {
                    onEnded.invoke()
                    if (!requireView().findViewById<ImageView>(R.id.next).isEnabled &&
                        requireView().findViewById<ImageView>(R.id.back_button).visibility != View.VISIBLE &&
                        requireView().findViewById<ImageView>(R.id.play_img).visibility != View.VISIBLE
                    ) {
                        handleEndedController()
                    }
                    return
                } else {
                    setReplayIcon()
                }
            }
            else -> onEnded.invoke()
        }
        if (requireView().findViewById<ImageView>(R.id.back_button).visibility != View.VISIBLE &&
            requireView().findViewById<ImageView>(R.id.play_img).visibility != View.VISIBLE
        ) {
            handleEndedController()
        }
    }

    /**
     * Every event, key-down or key-up, is recorded on the progress bar. Only key-down events
     * restart the hide timer, reset the episodes counter and are dispatched, with the icon
     * restored before the key code is handled.
     */
    open fun handleKeyEvent(keyEvent: KeyEvent) {
        requireView().findViewById<CustomTimeBar>(R.id.exo_progress).recordKeyEvent(keyEvent)
        if (keyEvent.isActionDown()) {
            hideControllerTimer.restart()
            resetEpisodesCounter()
            handleProgressEvent(keyEvent.keyCode)
            handleKeyEvent(keyEvent.keyCode)
        }
    }

    /**
     * Back gets focus at once, and the controller appears after SHOW_CONTROLLER_ON_END_EVENT.
     */
    private fun handleEndedController() {
        launchWithDelay(SHOW_CONTROLLER_ON_END_EVENT) {
            showControllerWithFocusedPlayButton()
        }
        requireView().findViewById<ImageView>(R.id.back_button).requestFocus()
    }

    /**
     * The first READY, or a failed index check, starts the track through the view model. Later
     * READY events re-select the stored index, or 0 when none is stored.
     */
    private fun startAudioTrack() {
        if (isFirstStarted || !playerViewModel.checkAudioIndexes()) {
            playerViewModel.startAudioTrack()
            isFirstStarted = false
        } else {
            playerViewModel.selectAudioTrack(playerViewModel.audioTrackIndex ?: 0)
        }
    }

    /**
     * Once playback has ended the replay icon is kept; for TV shows this happens only when
     * autoplay is off. Otherwise a progress key restores the play or pause image stored in the tag
     * by toggleIcon. setReplayIcon never changes that tag.
     */
    private fun handleProgressEvent(keyCode: Int) {
        if (this !is TvShowExoPlayerFragment) {
            when {
                isVideoEnded -> setReplayIcon()
                else -> {
                    if (keyCode.isProgressEvent()) {
                        val image = requireView().findViewById<ImageView>(R.id.play_img)
                        image.tag?.let {
                            if (it is Int) image.setImageResource(it)
                        }
                    }
                }
            }
        } else {
            when {
                isVideoEnded && !playerViewModel.autoplayNextEpisode -> setReplayIcon()
                else -> {
                    if (keyCode.isProgressEvent()) {
                        val image = requireView().findViewById<ImageView>(R.id.play_img)
                        image.tag?.let {
                            if (it is Int) image.setImageResource(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores the controls after the episodes row closes. The audio list is read now, but is only
     * applied inside the delayed block. The end state is cleared after 400 and the buttons are
     * restored after 800; view is null-checked because the fragment may be gone by then.
     */
    protected fun setAudioAndLoader() {
        val audioList = playerViewModel.audioTracks ?: emptyList()
        launchWithDelay(400) {
            toggleEndState(false)
        }
        launchWithDelay(800) {
            view?.findViewById<VerticalIconText>(R.id.audio_change)?.visibility =
                if (audioList.size > 1) View.VISIBLE else View.GONE
            view?.findViewById<VerticalIconText>(R.id.subtitles_icon_text)?.visibility =
                if (playerViewModel.subtitlesData.value.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            view?.findViewById<ImageView>(R.id.play_img)?.requestFocus()
            // Hidden only until the new media's first READY shows them; once it has come (or
            // with no new media, after the row closes) they stay.
            if (!isControlProcessed) togglePlayerControl(false)
            // Goes through the setter, so focus parks on the play button unless an animation is
            // still running.
            focusState = FocusState.NO_FOCUS
            if (view?.findViewById<View>(R.id.recycler_view_episodes)?.visibility == View.VISIBLE) {
                view?.findViewById<VerticalIconText>(R.id.audio_change)?.visibility = View.GONE
            }
        }
    }

    /**
     * While the episodes row is visible, only Left (from the row into the more-episodes grid) and
     * Back (closing the row) are handled. Otherwise the when picks the first matching case, so
     * Back, or a vertical key while progress is focused, wins over every later case.
     */
    protected open fun handleKeyEvent(keyCode: Int) {
        requireView().findViewById<PlayerView>(R.id.video_view)?.also { playerView ->
            if (playerView.findViewById<View>(R.id.recycler_view_episodes).visibility == View.VISIBLE) {
                if (playerView.findViewById<View>(R.id.recycler_view_episodes).isFocused && keyCode.isDpadLeftEvent()) {
                    playerView.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view_more_episodes)
                        .requestFocus()
                }
                if (keyCode.isBackKeyEvent()) {
                    // The row was opened over paused playback in this case, so closing it resumes
                    // the player and clears the flag.
                    if (wasResumed) {
                        wasResumed = false
                        playerViewModel.resume()
                        hideMoreEpisodesWithAnimation()
                        setAudioAndLoader()
                    } else {
                        hideMoreEpisodesWithAnimation()
                        setAudioAndLoader()
                    }
                }
            } else {
                if (keyCode.isDpadDownEvent() && playerView.findViewById<ImageView>(R.id.play_img).visibility == View.VISIBLE) {
                    playerView.findViewById<ImageView>(R.id.play_img).requestFocus()
                    focusState = FocusState.FOCUS_PLAY_PAUSE
                }
                if (keyCode.isDpadDownEvent()
                    && playerView.findViewById<ImageView>(R.id.play_img).visibility != View.VISIBLE
                    && playerView.findViewById<ImageView>(R.id.next).isFocused
                ) {
                    playerView.findViewById<ImageView>(R.id.next).requestFocus()
                }
                when {
                    // A vertical key while the progress bar is focused is treated like Back,
                    // leaving progress focus.
                    keyCode.isBackKeyEvent() || focusState.isProgressFocusState() && keyCode.isDpadVerticalEvent() -> {
                        handleBackPress()
                        focusState = FocusState.NO_FOCUS
                        showBackPressAnimation()
                    }
                    (
                        playerView.findViewById<ImageView>(R.id.back_button)
                            .isFocused || playerView.findViewById<ImageView>(
                                R.id.next
                            ).isFocused || playerView.findViewById<ImageView>(R.id.previous)
                            .isFocused
                        ) && keyCode.isDpadDownEvent()
                    -> {
                        playerView.findViewById<ImageView>(R.id.play_img).requestFocus()
                    }
                    keyCode.isMediaPlayPauseEvent() -> focusState = FocusState.FOCUS_AND_ACTION_PLAY_PAUSE
                    keyCode.isFocusProgressEvent() -> focusState = FocusState.FOCUS_PROGRESS
                    playerView.findViewById<ConstraintLayout>(R.id.player_top_content).hasFocusedChild
                        && focusState != FocusState.NO_FOCUS -> focusState =
                        FocusState.FOCUS_TOP_CONTENT
                    keyCode.isDpadVerticalEvent() && focusState == FocusState.NO_FOCUS -> {
                        playerView.findViewById<ImageView>(R.id.back_button).requestFocus()
                        focusState = FocusState.FOCUS_PLAY_PAUSE
                    }
                    keyCode.isProgressRightEvent() -> focusState = FocusState.PROGRESS_RIGHT
                    keyCode.isProgressLeftEvent() -> focusState = FocusState.PROGRESS_LEFT
                    // Center toggles playback only when nothing is focused or the progress bar is;
                    // otherwise the focused button handles its own click.
                    keyCode.isDpadCenterEvent() && shouldPause -> focusState =
                        FocusState.FOCUS_AND_ACTION_PLAY_PAUSE
                    else -> Unit
                }
            }
        }
    }

    /**
     * Acts only when nothing is focused; otherwise Back just clears focus through the caller.
     */
    protected fun handleBackPress() {
        if (isNoElementFocused) {
            requireView().findViewById<ConstraintLayout>(R.id.player_navigation).visibility =
                View.GONE
            activity?.finish()
        }
    }

    private val shouldPause: Boolean
        get() = focusState == FocusState.NO_FOCUS || focusState.isProgressFocusState()

    /**
     * True for a scroll key while the bar is not focused, or for a progress key while nothing is
     * focused or the play button is focused. Here && binds tighter than ||.
     */
    private fun Int.isFocusProgressEvent(): Boolean {
        return this.isMediaScrollEvent() &&
            !requireView().findViewById<CustomTimeBar>(R.id.exo_progress).isFocused ||
            this.isProgressEvent() && (
                focusState == FocusState.NO_FOCUS ||
                    requireView().findViewById<ImageView>(R.id.play_img).isFocused
                )
    }

    /**
     * Clears the end state, then shows the audio button only for more than one track when not
     * loading; for example, two tracks while loading hide it. While the episodes row is visible,
     * the audio button and loader are forced GONE and the loader is not toggled.
     */
    protected open fun toggleLoader(isLoading: Boolean) {
        toggleEndState(false)
        val audioList = playerViewModel.audioTracks ?: emptyList()
        requireView().findViewById<VerticalIconText>(R.id.audio_change).visibility =
            if (audioList.size > 1 && !isLoading) View.VISIBLE else View.GONE
        if (requireView().findViewById<View>(R.id.recycler_view_episodes).visibility == View.VISIBLE) {
            requireView().findViewById<VerticalIconText>(R.id.audio_change).visibility = View.GONE
        }
        if (requireView().findViewById<View>(R.id.recycler_view_episodes).visibility == View.VISIBLE) {
            requireView().findViewById<ProgressBar>(R.id.loader)?.visibility = View.GONE
            return
        }
        requireView().findViewById<ProgressBar>(R.id.loader)?.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The drawable id is kept in the tag because handleProgressEvent restores the image from it
     * after a replay icon.
     */
    internal fun ImageView.toggleIcon(play: Boolean) {
        if (isVideoEnded) {
            setReplayIcon()
        } else {
            setImageResource(if (play) R.drawable.ic_pause_player else R.drawable.ic_play_arrow)
            tag = if (play) R.drawable.ic_pause_player else R.drawable.ic_play_arrow
        }
    }

    private fun toggleEndState(hasEnded: Boolean) {
        // At the end, touching no longer hides the controller.
        requireView().findViewById<PlayerView>(R.id.video_view)?.controllerHideOnTouch = !hasEnded
    }

    protected fun setReplayIcon() {
        // TV shows show the autoplay icon in place of replay.
        if (this is TvShowExoPlayerFragment) {
            requireView().findViewById<ImageView>(R.id.play_img)?.setImageResource(
                R.drawable.ic_autoplay
            )
        } else {
            requireView().findViewById<ImageView>(R.id.play_img)?.setImageResource(R.drawable.ic_replay)
        }
    }

    /**
     * INVISIBLE keeps the views' layout space while hidden.
     */
    private fun togglePlayerControl(shouldShow: Boolean) {
        requireView().findViewById<ImageView>(R.id.play_img)?.visibility =
            if (shouldShow) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<View>(R.id.player_bottom_gradient)?.visibility =
            if (shouldShow) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.progress_layout)?.visibility =
            if (!shouldShow) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Reached both from STATE_ENDED and from the poll in checkIfEnded.
     */
    private fun onEndedEvent() {
        handleOnEnded()
        toggleLoader(false)
        toggleEndState(true)
    }

    internal fun toggleControllerTimeout(autoHide: Boolean) {
        with(hideControllerTimer) {
            if (autoHide) {
                // The resource value applies when auto-hide is wanted; 0 is set when it is not.
                controllerHideTimeoutMS = controllerHideTimeout
            } else {
                controllerHideTimeoutMS = 0
            }
        }
    }

    /**
     * Prepares for new media: swaps a replay icon back to pause and re-arms shouldReset and
     * isControlProcessed. It pauses the player and leaves the controls visible with auto-hide off.
     */
    protected fun onMediaChanged() {
        if (isVideoEnded) {
            requireView().findViewById<ImageView>(R.id.play_img).setImageResource(R.drawable.ic_pause_player)
        }
        shouldReset = true
        isControlProcessed = false
        playerViewModel.pause()
        toggleLoader(false)
        toggleControllerTimeout(false)
        togglePlayerControl(true)
    }

    internal fun showAudioDialog(audioController: AudioController) {
        val audioTracks = audioController.audioTracks ?: emptyList<String>()
        // No dialog opens when there is no current index; otherwise it marks the current track. A
        // choice selects the track, resets focus and hides the controller.
        audioController.audioTrackIndex?.let { index ->
            Alert(requireContext())
                .setTitle(getString(R.string.dialog_audio_title))
                .setSingleChoiceItems(audioTracks.toTypedArray(), index) { dialog, which ->
                    audioController.selectAudioTrack(which)
                    dialog.dismiss()
                    focusState = FocusState.NO_FOCUS
                    hideControllerWithAnimation()
                }
                .create()
                .apply { enableTranslucency() }
                .show()
        }
    }

    protected fun showSubtitlesDialog(exoPlayerController: IExoPlayerController) {
        // Row 0 is the disable entry, so row n enables subtitle n - 1; for example, row 2 calls
        // enableSubtitles(1).
        val subtitlesList =
            mutableListOf(getString(R.string.dialog_subtitles_disable)).apply {
                addAll(exoPlayerController.subtitles)
            }.toList()

        Alert(requireContext())
            .setTitle(getString(R.string.dialog_subtitles))
            .setSingleChoiceItems(
                subtitlesList.toTypedArray(),
                exoPlayerController.subtitlesIndex
            ) { dialog, which ->
                if (which == 0) exoPlayerController.disableSubtitles()
                else exoPlayerController.enableSubtitles(which - 1)

                // The hook receives the list position and its label.
                onSubtitlesChosen.invoke(SubtitlesIdentity(which, subtitlesList[which]))
                dialog.dismiss()
                focusState = FocusState.NO_FOCUS
                hideControllerWithAnimation()
            }
            .create()
            .show()
    }

    // Checks once a second whether playback has reached the end
    private fun checkIfEnded() {
        // Any earlier poll is cancelled first. Ticks run on the Timer's thread and post to the UI
        // thread; when the activity is null nothing happens.
        with(timer) {
            this?.cancel()
            timer = Timer().apply {
                scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            activity?.runOnUiThread {
                                if (isVideoEnded) {
                                    onEndedEvent()
                                    // This stops the task itself, so the end is handled once per
                                    // poll.
                                    cancel()
                                }
                            }
                        }
                    },
                    0L,
                    1000L
                )
            }
        }
    }

    /**
     * Updates the button first. A running timer shows the warning when its duration converts to at
     * most one minute; conversion truncates, so 119 seconds counts as 1. When it finishes, the
     * activity and those below it in the task are closed.
     */
    private fun onTimerEvent(data: TimerViewModel.TimerState) {
        manageSleepTimerButton(data)
        val time = data.time
        when (data.state) {
            TimerViewModel.State.IN_PROGRESS -> {
                if (time != null) {
                    val durationMinutes = time.timeUnit.toMinutes(time.duration)
                    if (durationMinutes <= 1) showSleepWarning()
                }
            }
            TimerViewModel.State.FINISHED -> {
                activity?.finishAffinity()
            }
            else -> Unit
        }
    }

    /**
     * The label shows the duration number as stored, and is empty when the timer is not running.
     */
    private fun manageSleepTimerButton(data: TimerViewModel.TimerState) {
        val isTimerRunning = data.state == TimerViewModel.State.IN_PROGRESS
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
            ?.setIcon(if (isTimerRunning) R.drawable.ic_timer else R.drawable.ic_timer_off)
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
            ?.setText(if (isTimerRunning) data.time?.duration.toString() else "")
    }

    /**
     * The dialog is stored for READY and onDestroy; closing it refocuses play, enables auto-hide,
     * shows the controls and hides the loader.
     */
    private fun showSleepWarning() {
        context?.let { context ->
            sleepTimerDialog = showSleepSoonDialog(context) {
                requireView().findViewById<ImageView>(R.id.play_img)?.requestFocus()
                toggleControllerTimeout(true)
                togglePlayerControl(true)
                toggleLoader(false)
            }
        }
    }

    /**
     * Playing enables auto-hide. Paused disables it and, unless play is focused, moves focus: live
     * TV goes to the top content and the others to play/pause.
     */
    private fun handlePlayPause() {
        if (playerViewModel.player.playWhenReady) {
            hideControllerTimer.enable()
        } else {
            hideControllerTimer.disable()
            if (!requireView().findViewById<ImageView>(R.id.play_img).isFocused) {
                if (this is LiveTvExoPlayerFragment) {
                    focusState = FocusState.FOCUS_TOP_CONTENT
                    showTopControllerWithAnimation()
                } else {
                    focusState = FocusState.FOCUS_PLAY_PAUSE
                }
            }
        }
    }

    /**
     * Clicks are ignored while the owning fragment animates. findFragment throws
     * IllegalStateException for a view outside a fragment; the action then runs anyway and a
     * message is logged.
     */
    protected fun View.setOnClickWithoutAnimationListener(action: (View) -> Unit) =
        setOnClickListener {
            try {
                if (this.findFragment<AbsExoPlayerFragment>().isAnimating) return@setOnClickListener
                action(it)
            } catch (e: IllegalStateException) {
                action(it)
                Timber.d(
                    """
                    Something went wrong. You must use this method only for View
                    that is placed in ${AbsExoPlayerFragment::class}
                    """
                )
            }
        }

    companion object {
        /**
         * Stored in the resize button's tag, where each names the next mode toggleResize applies.
         */
        private const val DEFAULT_TAG = "Default"
        private const val ZOOM_TAG = "Zoom"
        private const val FILL_TAG = "Fill"
        private const val FIXED_WIDTH_TAG = "Fit screen width"

        /**
         * Delay before the controller reappears after playback ends.
         */
        private const val SHOW_CONTROLLER_ON_END_EVENT = 400L

        /**
         * Player name reported in onCreate.
         */
        private const val EXO_PLAYER = "exo_tv"
    }

    protected fun isTopContentFocused() = focusState == FocusState.FOCUS_TOP_CONTENT
    /**
     * handleBackPress finishes the activity only when this is true.
     */
    protected val isNoElementFocused get() = focusState == FocusState.NO_FOCUS
}
