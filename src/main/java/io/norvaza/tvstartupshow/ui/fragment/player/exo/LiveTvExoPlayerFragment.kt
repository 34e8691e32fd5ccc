/*
 * Plays a list of live TV channels in an ExoPlayer fragment and shows the current program and its
 * EPG. updateAndPlay picks a channel index. It then either calls onLiveTv directly or asks
 * mediaViewModel.update, whose itemLiveData result reaches onLiveTv. onLiveTv trims ended
 * programs, requests the EPG, starts playback and starts a 30-second recents timer. EPG results
 * from channelLiveData rebuild the current program list and start a countdown to the current
 * program's end; when it finishes, the next title is shown and that text change starts the next
 * countdown. API errors skip to the neighbouring channel in the direction of the last switch.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.toProgramsUi
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.ui.isBackKeyEvent
import io.norvaza.tvcoreui.ui.isDpadCenterEvent
import io.norvaza.tvcoreui.ui.isDpadDownEvent
import io.norvaza.tvcoreui.ui.isDpadUpEvent
import io.norvaza.tvcoreui.ui.isDpadVerticalEvent
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvstartupshow.ui.fragment.player.TvGuideController
import io.norvaza.tvstartupshow.ui.fragment.player.TvGuideFragmentController
import io.norvaza.tvstartupshow.ui.fragment.player.state.FocusState
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.forceHideBottomController
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.hideTopControllerWithAnimation
import io.norvaza.tvstartupshow.ui.fragment.player.utils.exo.showTopControllerWithAnimation
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class LiveTvExoPlayerFragment :
    AbsExoPlayerFragment(),
    TvGuideController,
    TvGuideFragmentController {

    /**
     * Channel now shown. Its programs list is trimmed in place by onLiveTv, updateLiveTvEpg and
     * the program timer, and it is written back into liveTvs at playedIndex when a program ends.
     */
    var currentLiveTv: LiveTv? = null
    val liveTvs: MutableList<LiveTv> = mutableListOf()

    /**
     * Index played before the last successful updateAndPlay. handleError compares it with
     * playedIndex to keep moving the same way: after switching from 5 to 4, an error tries 3.
     */
    private var previousPlayedIndex = 0
    var playedIndex = 0
    private var programIndex = 0
    private var tvGuideIsShowing = false
    private var liveTvCategory: String? = null

    private var programTimer: CountDownTimer? = null

    /**
     * When false, updateAndPlay hands the stored LiveTv straight to onLiveTv instead of going
     * through mediaViewModel.update and itemLiveData; create sets it.
     */
    private var update = true

    override var focusState: FocusState = FocusState.FOCUS_TOP_CONTENT

    override val hasControl: Boolean = false

    private val tvGuideAnimationDuration: Long
        get() = resources.getInteger(R.integer.tv_guide_animation_duration).toLong()
    override val tvGuideFragmentManager: FragmentManager
        get() = childFragmentManager

    private val mediaViewModel: MediaLiveTvViewModel by viewModels { appViewModelFactory }
    private val recentViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }
    private val buffer by lifecycleBuffer(this)

    /**
     * Draws cues into the custom TextView, joined with spaces and sized from playerViewModel. It
     * clears the PlayerView's own subtitle view on every call so the text is not drawn twice.
     */
    private val subtitleListener = object : Player.Listener {
        override fun onCues(cues: List<Cue>) {
            val subtitleView = requireView().findViewById<TextView>(R.id.custom_subtitles_view)
            if (cues.isNotEmpty()) {
                subtitleView.apply {
                    visibility = View.VISIBLE
                    textSize = playerViewModel.subtitlesSize.toFloat()
                    text = cues.map { it.text }.joinToString(" ")
                }
            } else {
                subtitleView?.visibility = View.INVISIBLE
            }
            requireView().findViewById<PlayerView>(R.id.video_view)?.subtitleView?.setCues(listOf())
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        // Each loaded item is passed to onLiveTv, which starts playback.
        mediaViewModel.itemLiveData.handle(this, Observer {
            onLiveTv(it)
        })

        // EPG data both rebuilds the program lists and shows or hides the guide button.
        mediaViewModel.channelLiveData.handle(this, Observer {
            updateLiveTvEpg(it)
            updateTvGuideButton(it?.programs)
        })

        // The first title change after a channel switch is the one onLiveTv makes, and
        // updateLiveTvEpg starts the timer itself, so that change is skipped. Later changes come
        // from the program timer's onFinish and start the countdown for the new current program.
        requireView().findViewById<TextView>(R.id.subtitle_text).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isFirstProgram) {
                    isFirstProgram = false
                } else {
                    startProgramTimer()
                }
            }

        })
        // Plays the channel at playedIndex once the observers above are registered.
        updateLink()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        // Stays invisible until updateTvGuideButton sees EPG data. With a branding color, that
        // color is used when focused and white otherwise.
        requireView().findViewById<ImageView>(R.id.tv_guide).apply {
            visibility = View.INVISIBLE
            BrandingUtils.color?.let { color ->
                imageTintList = DrawableUtils.getFocusableColor(
                    focusColor = color,
                    nonFocusColor = ContextCompat.getColor(context, R.color.white)
                )
            }
            setOnClickWithoutAnimationListener {
                ifNetworkConnected {
                    showPlayerTvGuide()
                }
            }
        }
        playerViewModel.player.addListener(subtitleListener)
        onSubtitlesChosen = {
            playerViewModel.savedSubtitleIndex = it.subtitlesIndex - 1
        }

        requireView().findViewById<ImageView>(R.id.back_button).requestFocus()
    }

    override fun hideInitialElements() {
        forceHideBottomController()
    }

    /**
     * Keys are ignored while an animation runs or the guide is open. Back clears focus and hides
     * the top controller. A vertical or centre press with nothing focused shows the controls. With
     * top content focused, up moves to playedIndex + 1 and down to playedIndex - 1.
     */
    override fun handleKeyEvent(keyCode: Int) {
        if (isAnimating) return
        if (tvGuideIsShowing) return
        requireView().findViewById<PlayerView>(R.id.video_view)?.run {
            if (keyCode.isBackKeyEvent()) {
                handleBackPress()
                focusState = FocusState.NO_FOCUS
                // isAnimating stays true until the hide animation's callback, so keys pressed
                // meanwhile are dropped.
                isAnimating = true
                hideTopControllerWithAnimation {
                    hideController()
                    isAnimating = false
                }
            } else if ((keyCode.isDpadVerticalEvent() || keyCode.isDpadCenterEvent()) && isNoElementFocused) {
                focusState = FocusState.FOCUS_TOP_CONTENT
                showController()
                showTopControllerWithAnimation()
            } else if (keyCode.isDpadUpEvent() && isTopContentFocused()) {
                updateAndPlay(getNextProgram())
            } else if (keyCode.isDpadDownEvent() && isTopContentFocused()) {
                updateAndPlay(getPreviousProgram())
            }
        }
    }

    override fun updateLink() {
        updateAndPlay(playedIndex)
    }

    override fun toggleLoader(isLoading: Boolean) {
        // The loader is kept hidden while the TV guide is open.
        super.toggleLoader(isLoading && !tvGuideIsShowing)
    }

    /**
     * From 4 to 5, an error tries 6; on the first play, both indexes are 0, so it tries 1. Past
     * either end of the list, it shows the current channel stopped with the loader visible and
     * then reports the error.
     */
    override fun handleError(error: DataErrorType) {
        if (error is DataErrorType.ApiError) {
            val index = if (playedIndex < previousPlayedIndex) {
                playedIndex - 1
            } else {
                playedIndex + 1
            }

            if (index >= 0 && index < liveTvs.size) {
                updateAndPlay(index)
            } else {
                if (liveTvs.isNotEmpty()) {
                    onLiveTv(liveTvs[playedIndex], false)
                }
                super.handleError(error)
            }
        } else {
            super.handleError(error)
        }
    }

    /**
     * The flag is set before the animation so keys and the loader are suppressed at once. The
     * guide opens only after the top controller has hidden, using the current channel and
     * programList.
     */
    override fun showPlayerTvGuide() {
        tvGuideIsShowing = true
        toggleLoader(false)
        focusState = FocusState.NO_FOCUS
        isAnimating = true
        hideTopControllerWithAnimation {
            requireView().findViewById<PlayerView>(R.id.video_view)?.hideController()
            isAnimating = false
            showTvGuideFragmentWithAnimation(liveTvs[playedIndex], programList)
        }
    }

    override fun hidePlayerTvGuide() {
        tvGuideIsShowing = false
        hideTvGuideFragmentWithAnimation()
        isAnimating = true
        // Keeps keys blocked for the length of the guide's hide animation.
        launchWithDelay(tvGuideAnimationDuration) {
            isAnimating = false
        }
    }

    override val tvGuideFragmentContainerId = R.id.supplementary_container_view

    /**
     * Indexes outside liveTvs, such as -1 from pressing down on the first channel, change nothing
     * but shouldReset. The saved position uses indexOf, so it is the first equal entry in the
     * list.
     */
    private fun updateAndPlay(index: Int) {
        shouldReset = true
        liveTvs.getOrNull(index)?.let { liveTv ->
            previousPlayedIndex = playedIndex
            playedIndex = index
            if (!update) {
                onLiveTv(liveTv)
            } else {
                mediaViewModel.update(liveTv)
            }
            buffer.save("FOCUS_LIVE_TV", liveTv)
            buffer.save("LIVE_TV_CHANNEL_POSITION", liveTvs.indexOf(liveTv))
            mediaViewModel.releasePrograms()
        }
    }

    private var isFirstProgram = true


    /**
     * Counts from now to the current program's stop time; onTick is empty, so only onFinish
     * matters. If the stop time has passed, the duration is not positive and CountDownTimer calls
     * onFinish as soon as it starts. Nothing happens when there is no current program or stop
     * time.
     */
    private fun startProgramTimer() {
        val timeToEnd = currentLiveTv?.getNow()?.stop?.let { it.time - System.currentTimeMillis() }
        if (timeToEnd != null) {
            programTimer = object :
                CountDownTimer(timeToEnd, 1L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // The next title is read before the ended program is removed from the head of
                    // the list; an empty string is used when there is none.
                    val next = currentLiveTv?.getNext()?.title ?: ""
                    currentLiveTv?.programs?.run {
                        if (isNotEmpty()) {
                            removeAt(0)
                        }
                    }

                    currentLiveTv?.let {
                        if (liveTvs.isNotEmpty()) {
                            liveTvs[playedIndex] = it
                        }
                    }

                    // Setting this text fires the TextWatcher, which starts the countdown for the
                    // program now at the head.
                    requireView().findViewById<TextView>(R.id.subtitle_text)?.text = next

                }
            }.apply {
                start()
            }
        }
    }

    /**
     * Replaces programList, the data handed to the guide, with the UI form of the EPG. It then
     * refills currentLiveTv's programs with copies of those not yet ended, resets programIndex and
     * restarts the countdown.
     */
    private fun updateLiveTvEpg(liveTv: LiveTv?) {
        liveTv?.toProgramsUi()?.let { list ->
            programList.setAll(list)
        }
        val time = System.currentTimeMillis()

        currentLiveTv?.programs?.clear()
        // A program or stop time that is null counts as 0, so it is treated as ended and dropped.
        liveTv?.programs?.filter { (it?.stop?.time ?: 0L) > time }?.forEach { program ->
            currentLiveTv?.programs?.add(
                LiveTv.Program(
                    program?.title,
                    null,
                    program?.start,
                    program?.stop
                )
            )
        }

        programIndex = 0
        startProgramTimer()
    }

    private val programList: MutableList<ProgramUi> = mutableListOf()

    private fun updateTvGuideButton(programs: MutableList<LiveTv.Program?>?) {
        // A null list leaves the button as it is; an empty list hides it with GONE.
        val hasEpg = programs?.isNotEmpty() ?: return
        requireView().findViewById<ImageView>(R.id.tv_guide).visibility =
            if (hasEpg) View.VISIBLE else View.GONE
    }

    /**
     * handleError passes shouldPlay false to show the channel's details with playback stopped and
     * the loader visible.
     */
    private fun onLiveTv(liveTv: LiveTv, shouldPlay: Boolean = true) {
        isFirstProgram = true
        // Both timers belong to the previous channel, so they are cancelled before it is replaced.
        // The recent timer is started again at the end if the channel plays, so the 30 seconds
        // count from this switch.
        addToRecentTimer.cancel()
        programTimer?.cancel()
        val time = System.currentTimeMillis()

        // filter builds a new list first, so clearing and refilling the same list keeps the
        // programs still running or upcoming. Null entries and null stop times count as ended.
        liveTv.programs?.filter { (it?.stop?.time ?: 0L) > time }?.let { programList ->
            liveTv.programs?.run {
                clear()
                addAll(programList)
            }
        }

        currentLiveTv = liveTv
        programIndex = 0
        if (shouldPlay) {
            // The EPG is requested only when the host is a LiveTvPlayerActivity that is not marked
            // isFake; the recents timer uses the same check.
            if (activity is LiveTvPlayerActivity && !(activity as LiveTvPlayerActivity).isFake) {
                mediaViewModel.getLiveTvEpg(liveTv.id)
            }
            playerViewModel.play(liveTv, shouldReset)
        } else {
            playerViewModel.stop()
            requireView().findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.title_text).text = currentLiveTv?.title
        requireView().findViewById<TextView>(R.id.subtitle_text).text =
            currentLiveTv?.getNow()?.title
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).setOnClickWithoutAnimationListener {
            showSubtitlesDialog(playerViewModel)
        }
        if (shouldPlay) addToRecentTimer.start()
    }

    // Adds the played channel to recents once it has been watched for 30 seconds
    private val addToRecentTimer = object : CountDownTimer(30000, 30000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // playedIndex is read when the timer ends. onLiveTv restarts the timer on each switch,
            // so this is the channel that played for the whole 30 seconds.
            liveTvs.getOrNull(playedIndex)?.let { liveTv ->
                if (activity is LiveTvPlayerActivity && !(activity as LiveTvPlayerActivity).isFake) {
                    recentViewModel.addToRecent(liveTv)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The listener added in initViews is removed here, so the player stops writing cues into
        // this view.
        playerViewModel.player.removeListener(subtitleListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are cancelled so their callbacks cannot reach the view or the view models
        // after destruction.
        programTimer?.cancel()
        programTimer = null
        addToRecentTimer.cancel()
    }

    /**
     * No bounds check here; updateAndPlay ignores indexes outside liveTvs.
     */
    private fun getNextProgram(): Int = playedIndex + 1
    private fun getPreviousProgram(): Int = playedIndex - 1

    companion object {
        private const val EXO_PLAYER = "exo"

        fun create(
            playObject: LiveTvPlayObject,
            update: Boolean,
            liveTvCategory: String,
        ): LiveTvExoPlayerFragment {
            // Sets the fields on the new instance; initViewModels then plays playedIndex.
            return LiveTvExoPlayerFragment().apply {
                this.liveTvCategory = liveTvCategory
                liveTvs.addAll(playObject.liveTvs)
                playedIndex = playObject.index
                this.update = update
            }
        }
    }
}
