/*
 * Hosts a libVLC player inside a fragment and turns the player's events into UI state. In onStart
 * it binds the video and subtitle surfaces, and in onStop it unbinds them and stops playback.
 * Every MediaPlayer event from playerViewModel.eventLiveData goes through onEventListener. That
 * method updates the hasStarted, hasEnded and playedOnce flags, which then decide loader
 * visibility, controller focus, audio track restore and what happens when playback stops. Player
 * errors are retried, shown as alerts or answered with a fresh link through
 * updateLinkWithoutReset. The TimerViewModel sleep timer updates its button, warns when about a
 * minute is left and calls finishAffinity when it expires. Subclasses supply updateLink and
 * hasControl and may set the onPause, onEnded and onSubtitlesChosen hooks.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.vlc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.norvaza.analytics.logPlayerName
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.enableTranslucency
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.showAspectRatioSnackBar
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.di.injector.AppInjector
import io.norvaza.tvstartupshow.objects.showPlayerErrorAlert
import io.norvaza.tvstartupshow.objects.showSleepSoonDialog
import io.norvaza.tvstartupshow.objects.showSleepTimerDialog
import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.forceHideBottomController
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.forceHideController
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.showBottomControllerWithAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.showControllerWithAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.vlc.showTopControllerWithAnimation
import io.norvaza.tvstartupshow.ui.viewholder.vlc.VlcControllerViewHolder
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText
import io.norvaza.tvstartupshow.viewmodel.PlayerEventViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import org.videolan.libvlc.MediaPlayer

/**
 * Fragment class with internal VLC player.
 */
abstract class AbsVlcPlayerFragment(destroyLoadingDialog: Boolean = true) : AbsFragment(
        R.layout.fragment_vlc,
        false,
        destroyLoadingDialog = destroyLoadingDialog
) {
    companion object {
        /**
         * After a Buffering event the loader is hidden again once this many milliseconds pass,
         * unless another event cancels the job first.
         */
        private const val LOADER_DELAY = 500L
        /**
         * Zoom mode uses this scale only when the ratio of screen width to video width comes out
         * as exactly 1.
         */
        private const val ZOOM_SCALE = 1.25F
        /**
         * These values live in the resize button's view tag, and toggleResize cycles them Zoom ->
         * Fill -> 4:3 -> 16:9 -> Zoom. The 4:3 and 16:9 strings are also passed to libVLC as
         * aspect ratios.
         */
        private const val SIXTEEN_BY_NINE_TAG = "16:9"
        private const val FOUR_BY_THREE_TAG = "4:3"
        private const val FILL_TAG = "Fill"
        private const val ZOOM_TAG = "Zoom"

        /**
         * Delay beetween showing the controller and put it's focus on TV shows / movies event.
         */
        private const val SHOW_CONTROLLER_ON_END_EVENT = 300L

        /**
         * Player name for analytics.
         */
        private const val VLC_PLAYER = "vlc_tv"
    }

    /**
     * When true, restartVlcPlayer resets the flags and shows the controller but does not ask the
     * view model to replay.
     */
    protected var isViewDetached = false
    /**
     * Scoped to this fragment; it owns vlcPlayerManager and the stored hasEnded flag that the rest
     * of this class reads.
     */
    protected val playerViewModel: VlcPlayerViewModel by viewModels { appViewModelFactory }
    internal val errorViewModel: ErrorViewModel by viewModels { appViewModelFactory }
    internal val timerViewModel: TimerViewModel by viewModels { appViewModelFactory }
    /**
     * Shared with the hosting activity; its key events are forwarded to the controller through
     * handleKeyEvent.
     */
    private val playerEventViewModel: PlayerEventViewModel by activityViewModels()

    /**
     * Built on first access and needs requireView, so it is only usable once the view exists;
     * initViews is its first user. The controller starts hidden, and its third callback sets
     * episodesCounter to -1.
     */
    protected open val vlcControllerViewHolder: VlcControllerViewHolder by lazy {
        VlcControllerViewHolder(requireView().findViewById(R.id.navigation_fragment)).apply {
            forceHideController()
            init(
                    { activity?.onBackPressed() },
                    playerViewModel.vlcPlayerManager,
                    { episodesCounter = -1 }
            )
        }
    }

    /**
     * Stored in playerViewModel rather than in the fragment, so the value lives as long as that
     * view model does.
     */
    private var hasEnded: Boolean
        get() = playerViewModel.hasEnded
        set(value) {
            playerViewModel.hasEnded = value
        }

    /**
     * Set to -1 on pause, on a sleep timer click and through the controller callback; it is not
     * read here.
     */
    protected var episodesCounter = 0

    /**
     * Becomes true on the first TimeChanged event. While it is false, Buffering shows no loader
     * and Stopped is ignored entirely.
     */
    private var hasStarted = false

    abstract fun updateLink()

    /**
     * Subclass hook, run after the view model has been paused in onPause.
     */
    protected var onPause: () -> Unit = {}

    /**
     * When false, afterLoaderIsSet keeps the progress bar, play button and gradient invisible
     * whatever the loading state.
     */
    abstract val hasControl: Boolean

    /**
     * While true, the next TimeChanged calls startAudioTrack once and then clears this flag.
     * handleOnEnded sets it back to true, so a replay restores the audio track again.
     */
    protected var playedOnce = true

    /**
     * Subclass hook invoked from handleOnEnded: on TV show autoplay, and for every fragment type
     * other than TvShowVlcPlayerFragment.
     */
    protected var onEnded: () -> Unit = {}

    /**
     * Receives the dialog index and label of the subtitle entry the user picks.
     */
    protected var onSubtitlesChosen: (SubtitlesIdentity) -> Unit = {}

    /**
     * updateLinkWithoutReset sets this to false just before calling updateLink, and onMediaChanged
     * sets it back to true; subclasses can read it inside updateLink.
     */
    protected var shouldReset = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach so appViewModelFactory is ready before any viewModels delegate
        // is first read.
        AppInjector.appComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vlc, container, false)
    }

    override fun initViewModels() {
        // A network error always triggers replay(true), even when the error is not meant to be
        // shown. Otherwise a hidden error silently refreshes the link, and a shown one raises an
        // alert. Region errors skip the alert once showVpnWarning is false.
        playerViewModel.errorLiveData.observe(this) {
            context?.let { context ->
                if (NetworkUtils.isNetworkError(context)) {
                    playerViewModel.replay(true)
                } else {
                    if (it.shouldShow) {
                        if (it.playerErrorType != PlayerErrorType.REGION_ERROR || errorViewModel.showVpnWarning) {
                            // The first action depends on the error type: an AVI error finishes
                            // the activity, a region error refreshes the link, and anything else
                            // calls replay(false). The second callback exists only for region
                            // errors; it clears showVpnWarning, so later region errors raise no
                            // alert.
                            showPlayerErrorAlert(
                                    context,
                                    it.playerErrorType,
                                    when (it.playerErrorType) {
                                        PlayerErrorType.AVI_ERROR -> {
                                            { activity?.finish() }
                                        }
                                        PlayerErrorType.REGION_ERROR -> {
                                            { updateLinkWithoutReset() }
                                        }
                                        else -> {
                                            { playerViewModel.replay(false) }
                                        }
                                    },
                                    when (it.playerErrorType) {
                                        PlayerErrorType.REGION_ERROR -> {
                                            { errorViewModel.showVpnWarning = false }
                                        }
                                        else -> null
                                    }
                            )
                        }
                    } else {
                        updateLinkWithoutReset()
                    }
                }
            }
        }
        // Every libVLC event, null included, is routed through onEventListener.
        playerViewModel.eventLiveData.observe(this) {
            onEventListener(it)
        }
        timerViewModel.timerData.observe(this) {
            onTimerEvent(it)
        }
        playerEventViewModel.playerKeyEventLiveData.observe(this, ::handleKeyEvent)
    }

    override fun initViews() {
        vlcControllerViewHolder.onSubtitlesClick = ::showSubtitlesDialog
        vlcControllerViewHolder.onAudioClick = ::showAudioDialog
        // Replay clears hasEnded first, so the Stopped event caused by stop() is handled with the
        // player not yet marked as ended.
        vlcControllerViewHolder.onReplayClicked = {
            hasEnded = false
            playerViewModel.vlcPlayerManager.stop()
        }
        // The subtitles surface sits above the video surface as a media overlay with transparent
        // pixels, so the video shows through wherever no subtitle is drawn.
        requireView().findViewById<SurfaceView>(R.id.subtitles_surface_view).apply {
            setZOrderMediaOverlay(true)
            holder.setFormat(PixelFormat.TRANSPARENT)
        }

        // Auto-hide of the controller is paused while the dialog is open, and both dialog
        // callbacks enable it again. The options are minutes read from an int array. An index of
        // -1 cancels the timer; any other index picks times[index].
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).setOnClickWithoutAnimationListener(vlcControllerViewHolder) {
            episodesCounter = -1
            context?.let {
                vlcControllerViewHolder.hideControllerTimer.disable()
                val times = resources.getIntArray(R.array.sleep_timer_options).map { Time(it, TimeUnit.MINUTES) }
                showSleepTimerDialog(it, times, {
                    vlcControllerViewHolder.hideControllerTimer.enable()
                    if (it == -1) {
                        timerViewModel.cancelTimer()
                    } else {
                        timerViewModel.setTimer(times[it])
                    }
                }) {
                    vlcControllerViewHolder.hideControllerTimer.enable()
                }
            }
        }

        requireView().findViewById<VerticalIconText>(R.id.resize_btn).run {
            // Starting from the Zoom tag means the first press applies zoom.
            tag = ZOOM_TAG
        }
        requireView().findViewById<VerticalIconText>(R.id.resize_btn).setOnClickWithoutAnimationListener(
                vlcControllerViewHolder
        ) {
            toggleResize()
        }

        // The loader spinner is tinted only when a brand color is available.
        BrandingUtils.getColor()?.let {
            val drawable = requireView().findViewById<ProgressBar>(R.id.loader).indeterminateDrawable
            drawable.setTint(it)
        }
        // The loader stays up until the first TimeChanged event hides it.
        setLoader(true)
    }

    override fun onPause() {
        super.onPause()
        episodesCounter = -1
        playerViewModel.pause()
        onPause.invoke()
    }

    override fun onStart() {
        super.onStart()
        logPlayerName(VLC_PLAYER)
        // Views from an earlier start are detached before the new surfaces are bound. The window
        // size handed to libVLC is the display's real size in pixels, including system
        // decorations.
        playerViewModel.vlcPlayerManager.getVlcVout().also {
            if (it.areViewsAttached()) {
                it.detachViews()
            }
        }.also {
            it.setVideoView(requireView().findViewById<SurfaceView>(R.id.surface_view))
            it.setSubtitlesView(requireView().findViewById<SurfaceView>(R.id.subtitles_surface_view))
            it.attachViews()
            val displayMetrics = DisplayMetrics()
            activity?.run {
                windowManager?.run {
                    defaultDisplay?.run {
                        getRealMetrics(displayMetrics)
                        it.setWindowSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The surfaces are detached before the player stops; onStart binds them again.
        playerViewModel.vlcPlayerManager.getVlcVout().detachViews()
        playerViewModel.stop()
    }

    private fun handleKeyEvent(keyEvent: KeyEvent) {
        vlcControllerViewHolder.handleKeyEvent(keyEvent)
    }

    /**
     * Resize video.
     */
    private fun toggleResize() {
        val displayMetrics = DisplayMetrics()
        activity?.run { windowManager?.run { defaultDisplay?.getRealMetrics(displayMetrics) } }

        when (requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.tag) {
            ZOOM_TAG -> {
                showAspectRatioSnackBar(R.string.zoom)
                // The scale is screen width over video width; for example, 1920 / 1280 gives 1.5.
                // The aspect ratio is set to the screen's own ratio, such as "1920:1080".
                val scale = displayMetrics.widthPixels.toFloat() / playerViewModel.vlcPlayerManager.getVideoWidth()

                playerViewModel.vlcPlayerManager.setAspectRatio("${displayMetrics.widthPixels}:${displayMetrics.heightPixels}")
                playerViewModel.vlcPlayerManager.setVideoScale(if (scale == 1F) ZOOM_SCALE else scale)
                requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.run {
                    tag = FILL_TAG
                }
            }
            FILL_TAG -> {
                showAspectRatioSnackBar(R.string.fill)
                // libVLC treats a scale of 0 as fitting the video to the window; the aspect ratio
                // set by Zoom stays in place.
                playerViewModel.vlcPlayerManager.setVideoScale(0F)
                requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.run {
                    tag = FOUR_BY_THREE_TAG
                }
            }
            FOUR_BY_THREE_TAG -> {
                showAspectRatioSnackBar(FOUR_BY_THREE_TAG)
                // Only the aspect ratio changes here; the fit-to-window scale set by the Fill step
                // remains.
                playerViewModel.vlcPlayerManager.setAspectRatio(FOUR_BY_THREE_TAG)
                requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.run {
                    tag = SIXTEEN_BY_NINE_TAG
                }
            }
            SIXTEEN_BY_NINE_TAG -> {
                showAspectRatioSnackBar(SIXTEEN_BY_NINE_TAG)
                playerViewModel.vlcPlayerManager.setAspectRatio(SIXTEEN_BY_NINE_TAG)
                requireView().findViewById<VerticalIconText>(R.id.resize_btn)?.run {
                    tag = ZOOM_TAG
                }
            }
        }
    }

    /**
     * Sets loader.
     *
     * @param isLoading loader is visible.
     */
    private fun setLoader(isLoading: Boolean, shouldHideControl: Boolean = isLoading) {
        // When hiding is requested, the loader is hidden first; the later visibility assignment
        // can still show it again.
        if (shouldHideControl) {
            requireView().findViewById<ProgressBar>(R.id.loader)?.visibility = View.GONE
        }
        // While the user is seeking, and playback is neither loading nor ended, the progress and
        // play controls are shown and the method returns early. This skips the icon sync and
        // afterLoaderIsSet.
        if (!hasEnded && !isLoading && vlcControllerViewHolder.isSeeking) {
            requireView().findViewById<LinearLayout>(R.id.progress_layout)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.play_img)?.visibility = View.VISIBLE
            return
        }
        syncAudioSubtitleIcon(isLoading)
        requireView().findViewById<ProgressBar>(R.id.loader)?.visibility = when {
            isLoading -> View.VISIBLE
            else -> View.GONE
        }
        afterLoaderIsSet(isLoading, shouldHideControl)
    }

    @SuppressLint("WrongConstant")
    protected open fun afterLoaderIsSet(isLoading: Boolean, shouldHideControl: Boolean) {
        // This reads as !hasControl || (isLoading && shouldHideControl). Buffering passes
        // isLoading true and shouldHideControl false, so the controls stay visible under the
        // spinner.
        val visibilty = when {
            !hasControl || isLoading && shouldHideControl -> View.INVISIBLE
            else -> View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.progress_layout)?.visibility = visibilty
        requireView().findViewById<ImageView>(R.id.play_img)?.visibility = visibilty
        requireView().findViewById<View>(R.id.player_bottom_gradient)?.visibility = visibilty
    }

    /**
     *  Sync icons for audio track and subtitles depnding on number of audio tracks and subtitles.
     */
    private fun syncAudioSubtitleIcon(isLoading: Boolean) {
        // A null track list counts as zero tracks, and the audio icon appears only with two or
        // more tracks while not loading.
        val audioTrackCount = playerViewModel.getAudioTracks()?.size ?: 0
        requireView().findViewById<VerticalIconText>(R.id.audio_change)
                .visibility = if (audioTrackCount > 1 && !isLoading) View.VISIBLE else View.GONE

        // Observed again on each call, so the current list is delivered once more.
        playerViewModel.subtitlesLiveData.removeObserver(subtitlesObserver)
        playerViewModel.subtitlesLiveData.observe(this, subtitlesObserver)
    }

    /**
     * With a single subtitle entry the dialog would offer only the disable option, so the icon
     * needs more than one entry.
     */
    private val subtitlesObserver = Observer<List<String>> {
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text)
                .visibility = if (it.size > 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Starts an audio track, restoring the selected one after the first start.
     */
    private var isFirstStarted = true
    /**
     * On the first start, or when checkAudioIndexes fails, the view model's default start runs and
     * the first-start flag is cleared. Later starts reselect the saved index. If the track list is
     * null, nothing happens and the flag stays set.
     */
    protected fun startAudioTrack() {
        if (playerViewModel.getAudioTracks() != null) {
            if (!isFirstStarted && playerViewModel.checkAudioIndexes()) {
                playerViewModel.selectAudioTrack(playerViewModel.getAudioTrackIndex())
            } else {
                playerViewModel.startAudioTrack()
                isFirstStarted = false
            }
        }
    }

    /**
     * Handles on ended event.
     */
    private fun handleOnEnded() {
        // The first when only wires the replay button for movies and sport events. Those types
        // also fall into the else branch of the second when, so they get the end state and onEnded
        // as well.
        setLoader(false)
        when (this) {
            is MovieVlcPlayerFragment, is SportEventVlcPlayerFragment -> {
                playedOnce = true
                vlcControllerViewHolder.itemView.findViewById<ImageView>(R.id.replay_img)?.setOnClickListener {
                    vlcControllerViewHolder.setMovieSportEventReplayIcon()
                    restartVlcPlayer()
                    setLoader(true)
                    vlcControllerViewHolder.forceHideBottomController()
                }
            }
        }
        when (this) {
            is TvShowVlcPlayerFragment -> {
                playedOnce = true
                // With autoplay on, the subclass hook moves on and the end state is not shown
                // here.
                if (playerViewModel.autoplayNextEpisode) {
                    onEnded.invoke()
                } else {
                    vlcControllerViewHolder.setTvShowReplayIcon()
                    endControllerState()
                }
                vlcControllerViewHolder.itemView.findViewById<ImageView>(R.id.auto_play_img)?.setOnClickListener {
                    vlcControllerViewHolder.setTvShowReplayIcon()
                    restartVlcPlayer()
                    vlcControllerViewHolder.forceHideBottomController()
                    setLoader(true)
                }
            }
            else -> {
                endControllerState()
                onEnded.invoke()
            }
        }
    }

    /**
     * Refreshes the stream link with shouldReset off, for error recovery.
     */
    internal fun updateLinkWithoutReset() {
        shouldReset = false
        updateLink()
    }

    /**
     * Sets controller in end state.
     */
    private fun endControllerState() {
        // Focus and the controller animation wait SHOW_CONTROLLER_ON_END_EVENT ms, while the back
        // button takes focus and hasEnded is set straight away.
        launchWithDelay(SHOW_CONTROLLER_ON_END_EVENT) {
            vlcControllerViewHolder.focusState = FocusState.FOCUS_TOP_CONTENT
            vlcControllerViewHolder.showControllerWithAnimation()
        }
        requireView().findViewById<ImageView>(R.id.back_button)?.requestFocus()
        hasEnded = true
    }

    /**
     * Restarts current vlc player.
     */
    private fun restartVlcPlayer() {
        // Clearing both flags makes Buffering and Stopped be ignored again until playback produces
        // its first TimeChanged.
        if (!isViewDetached) {
            playerViewModel.replay(true)
        }
        hasStarted = false
        hasEnded = false

        launchWithDelay(SHOW_CONTROLLER_ON_END_EVENT) {
            vlcControllerViewHolder.showBottomControllerWithAnimation()
        }
    }

    private var setLoaderJob: Job? = null

    /**
     * Listener for events.
     *
     * @see MediaPlayer.Event
     */
    @Suppress("NON_EXHAUSTIVE_WHEN")
    private fun onEventListener(event: MediaPlayer.Event?) {
        // The controller sees every event first, with the third argument true while playback has
        // not ended. Any pending delayed loader-hide is cancelled on each event, so a Buffering
        // job only fires if no other event arrives within LOADER_DELAY.
        vlcControllerViewHolder.onEventListener(playerViewModel.vlcPlayerManager, event, !hasEnded)
        setLoaderJob?.cancel()

        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (event?.type) {
            MediaPlayer.Event.Buffering -> {
                // Buffering after start and before end shows the loader but keeps the controls,
                // then hides the loader after LOADER_DELAY ms.
                if (hasStarted && !hasEnded) {
                    vlcControllerViewHolder.isControlProcessed = true
                    setLoader(isLoading = true, shouldHideControl = false)
                    setLoaderJob = launchWithDelay(LOADER_DELAY) {
                        setLoader(false)
                    }
                }
            }
            MediaPlayer.Event.Playing -> handlePlaying()
            MediaPlayer.Event.TimeChanged -> {
                // Marks playback as started and hides the loader; the first tick after a start or
                // an end restores the audio track.
                if (playedOnce) {
                    startAudioTrack()
                    playedOnce = false
                }
                hasStarted = true
                vlcControllerViewHolder.isControlProcessed = true
                setLoader(false)
            }
            MediaPlayer.Event.Paused -> handlePause()
            // A Stopped event before any TimeChanged is ignored. After playback has started, a
            // non-stream runs the end handling and a stream restarts.
            MediaPlayer.Event.Stopped -> {
                // Hide the subtitles icon.
                requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text)
                        .visibility = View.INVISIBLE
                if (hasStarted) {
                    vlcControllerViewHolder.isControlProcessed = false
                    if (!playerViewModel.isStream) {
                        handleOnEnded()
                    } else {
                        restartVlcPlayer()
                    }
                }
            }
        }
    }

    /**
     * Resets the playback state and shows the loader after the media changes.
     */
    protected fun onMediaChanged() {
        // Flags go back to the pre-start state and playback pauses, so no stale Stopped or
        // Buffering handling fires for the new media before it plays.
        shouldReset = true
        hasStarted = false
        hasEnded = false
        vlcControllerViewHolder.isSeeking = false
        playerViewModel.pause()
        setLoader(true)
    }

    /**
     * Show dialog for select audio.
     */
    internal fun showAudioDialog() {
        // The dialog appears only when tracks exist; the current index is pre-checked, and a
        // choice selects that track and dismisses the dialog.
        playerViewModel.getAudioTracks()?.let {
            val dialog = Alert(requireContext())
                    .setTitle(getString(R.string.dialog_audio_title))
                    .setSingleChoiceItems(
                            it.toTypedArray(),
                            playerViewModel.getAudioTrackIndex()
                    ) { dialogInterface, index ->
                        playerViewModel.selectAudioTrack(index)
                        dialogInterface.dismiss()
                    }
                    .create()
            dialog.enableTranslucency()
            dialog.show()
        }
    }

    /**
     * Show dialog for select subtitles.
     */
    protected fun showSubtitlesDialog() {
        // The first entry returned is replaced by the disable label. For example, [a, b, c] shows
        // as [disable, b, c]; picking 2 calls enableSubtitles(2) and reports SubtitlesIdentity(2,
        // c). An empty list shows only the disable label.
        val subtitles = playerViewModel.getSubtitles().toMutableList()
        if (subtitles.isNotEmpty()) {
            subtitles.removeAt(0)
        }
        val disableSubtitlesTitle = getString(R.string.dialog_subtitles_disable)
        subtitles.add(0, disableSubtitlesTitle)
        val dialog = Alert(requireContext())
                .setTitle(getString(R.string.dialog_subtitles))
                .setSingleChoiceItems(
                        subtitles.toTypedArray(),
                        playerViewModel.getSubtitlesIndex()
                ) { dialog, index ->
                    if (index == 0) {
                        playerViewModel.disableSubtitles()
                    } else {
                        playerViewModel.enableSubtitles(index)
                    }
                    onSubtitlesChosen(SubtitlesIdentity(index, subtitles[index]))
                    dialog.dismiss()
                }
                .create()
        dialog.enableTranslucency()
        dialog.show()
    }

    /**
     * Events for sleep timer.
     */
    private fun onTimerEvent(data: TimerViewModel.TimerState) {
        // The button is refreshed on every timer event. toMinutes truncates, so 90 seconds left
        // gives 1 and shows the warning, while 119 seconds also gives 1.
        manageSleepTimerButton(data)
        val state = data.state
        val time = data.time
        when (state) {
            TimerViewModel.State.IN_PROGRESS -> {
                if (time != null && time.timeUnit.toMinutes(time.duration) <= 1) {
                    showSleepWarning()
                }
            }
            TimerViewModel.State.FINISHED -> {
                activity?.finishAffinity()
            }
            else -> {
            }
        }
    }

    /**
     * Update sleep timer button and show icon and time.
     */
    private fun manageSleepTimerButton(data: TimerViewModel.TimerState) {
        // The label is the raw duration number in the time's own unit; for example, Time(30,
        // MINUTES) shows "30". The label is empty when no timer is running.
        val isInProgress = data.state == TimerViewModel.State.IN_PROGRESS
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)?.setIcon(
                if (isInProgress) R.drawable.ic_timer else R.drawable.ic_timer_off
        )
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)?.setText(when {
            isInProgress -> {
                data.time?.duration.toString()
            }
            else -> ""
        })
    }

    private fun showSleepWarning() {
        context?.let {
            // Choosing the dialog's callback cancels the sleep timer.
            showSleepSoonDialog(it) {
                timerViewModel.cancelTimer()
            }
        }
    }

    /**
     * Handles play event.
     */
    private fun handlePlaying() {
        // Resumes auto-hiding of the controller once playback runs.
        vlcControllerViewHolder.hideControllerTimer.enable()
    }

    /**
     * Handles pause event.
     */
    private fun handlePause() {
        // Auto-hide stops while paused. Unless the play button already has focus, a stream shows
        // the whole controller focused on its top content, and a non-stream only moves focus to
        // play/pause.
        vlcControllerViewHolder.hideControllerTimer.disable()
        if (!requireView().findViewById<ImageView>(R.id.play_img).isFocused) {
            if (playerViewModel.isStream) {
                vlcControllerViewHolder.focusState = FocusState.FOCUS_TOP_CONTENT
                vlcControllerViewHolder.showController()
                vlcControllerViewHolder.showTopControllerWithAnimation()
            } else {
                vlcControllerViewHolder.focusState = FocusState.FOCUS_PLAY_PAUSE
            }
        }
    }
}
