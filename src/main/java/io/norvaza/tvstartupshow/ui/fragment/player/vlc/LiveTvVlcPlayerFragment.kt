/*
 * Plays one live TV channel at a time from a list passed in through create, tracking the current
 * and previous index so that errors can move on to a neighbouring channel. updateAndPlay either
 * hands the channel straight to onLiveTv or asks the media view model to refresh it, and the
 * refreshed channel then arrives through itemLiveData. onLiveTv trims programs that have already
 * ended, reattaches the video surface when needed, starts playback, requests the program schedule
 * and starts a 30-second recents timer. The schedule comes back through channelLiveData into
 * updateLiveTvEpg. A one-shot program timer then rolls the subtitle text to the next program, and
 * each such text change restarts that timer.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.vlc

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.player.utils.CustomTimeBar
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.viewholder.vlc.LiveTvVlcControllerViewHolder
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class LiveTvVlcPlayerFragment : AbsVlcPlayerFragment() {

    private val mediaViewModel by viewModels<MediaLiveTvViewModel>(factoryProducer = { appViewModelFactory })
    private val recentViewModel by viewModels<RecentLiveTvViewModel>(factoryProducer = { appViewModelFactory })
    private val buffer by lifecycleBuffer()
    private var liveTvCategory: String? = null

    /**
     * The controller's updateAndPlayCallback passes a relative offset, so playedIndex 3 with
     * offset -1 plays index 2, and an offset past either end is ignored by updateAndPlay.
     */
    override val vlcControllerViewHolder by lazy {
        LiveTvVlcControllerViewHolder(requireView().findViewById(R.id.navigation_fragment)).apply {
            init(
                onBackPressCallback = {
                    activity?.onBackPressed()
                },
                playerManager = playerViewModel.vlcPlayerManager,
                episodesCallback = { episodesCounter = -1 },
                updateAndPlayCallback = { updateAndPlay(playedIndex + it) }
            )
        }
    }

    override var hasControl = false
    private var programTimer: CountDownTimer? = null
    lateinit var liveTvs: ArrayList<LiveTv>
    var playedIndex = 0
    private var previousPlayedIndex = 0
    private var programIndex = 0
    private var update = true
    var currentLiveTv: LiveTv? = null

    /**
     * Fires once, with no ticks in between. A channel is added to recents only if it keeps playing
     * for 30 seconds, because every call to onLiveTv cancels this timer.
     */
    private val addToRecentTimer = object : CountDownTimer(30000L, 30000L) {
        override fun onFinish() {
            // getOrNull means an out-of-range index adds nothing instead of throwing.
            val liveTv = liveTvs.getOrNull(playedIndex)

            if (liveTv != null) {
                recentViewModel.addToRecent(liveTv)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    init {
        liveTvs = ArrayList()
    }

    override fun initViewModels() {
        super.initViewModels()
        mediaViewModel.apply {
            itemLiveData.handle(this@LiveTvVlcPlayerFragment, { onLiveTv(it) })

            channelLiveData.handle(this@LiveTvVlcPlayerFragment, ::updateLiveTvEpg)

        }

        val subtitleText = requireView().findViewById<TextView>(R.id.subtitle_text)
        subtitleText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // onLiveTv sets the subtitle itself, so that first change is skipped. Later
                // changes, such as the program timer writing the next title, start a timer for the
                // new current program.
                if (isFirstProgram) {
                    isFirstProgram = false
                } else {
                    startProgramTimer()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Starts the channel at the playedIndex that create set, after the listener above is
        // registered.
        updateLink()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        onSubtitlesChosen = {
            playerViewModel.savedSubtitleIndex = it.subtitlesIndex
        }
    }

    override fun updateLink() {
        updateAndPlay(playedIndex)
    }

    /**
     * On an API error it steps one channel in the direction of the last move. With previous 5 and
     * played 4 it tries 3, and with both at 4 it tries 5. At either end of the list it shows the
     * current channel without playing it, then falls back to the base handling.
     */
    override fun handleError(error: DataErrorType) {
        if (error is DataErrorType.ApiError) {
            // Skip to the neighbouring channel in the direction the user was moving
            val index = if (playedIndex < previousPlayedIndex) playedIndex - 1 else playedIndex + 1

            if (index >= 0 && index < liveTvs.size) {
                updateAndPlay(index)
            } else {
                onLiveTv(liveTvs[playedIndex], false)

                super.handleError(error)
            }
        } else {
            super.handleError(error)
        }
    }

    /**
     * An index outside the list is ignored. previousPlayedIndex is saved before playedIndex
     * changes so that handleError can tell the direction of travel.
     */
    fun updateAndPlay(index: Int) {
        val liveTv = liveTvs.getOrNull(index)

        if (liveTv != null) {
            previousPlayedIndex = playedIndex
            playedIndex = index

            // With update false, the stored channel is shown as is. Otherwise onLiveTv runs later,
            // once the view model delivers the refreshed channel.
            if (!update) {
                onLiveTv(liveTv)
            } else {
                mediaViewModel.update(liveTv)
            }

            buffer.save("FOCUS_LIVE_TV", liveTv)
            buffer.save("LIVE_TV_CHANNEL_POSITION", liveTvs.indexOf(liveTv))
        }
    }

    /**
     * Replaces the current channel's programs with fetched ones that have not ended yet, dropping
     * their descriptions. A program with no stop time counts as 0 and is dropped. Nothing is
     * stored if currentLiveTv is null.
     */
    private fun updateLiveTvEpg(liveTv: LiveTv?) {
        val time = System.currentTimeMillis()
        currentLiveTv?.programs?.clear()
        liveTv?.programs?.toList()
            ?.filter { program -> (program?.stop?.time ?: 0) > time }
            ?.forEach {
                currentLiveTv?.programs?.add(LiveTv.Program(it?.title, null, it?.start, it?.stop))
            }

        programIndex = 0

        startProgramTimer()
    }

    private var isFirstProgram = true

    private fun onLiveTv(liveTv: LiveTv, shouldPlay: Boolean = true) {
        isFirstProgram = true
        programTimer?.cancel()
        addToRecentTimer.cancel()
        val time = System.currentTimeMillis()
        // filter builds a new list before clear runs, so addAll copies the survivors. At 10:30,
        // programs stopping at 10:00 and 11:00 leave only the 11:00 one.
        liveTv.programs.filter {
            it?.stop?.time ?: 0 > time
        }.apply {
            liveTv.programs.clear()
            liveTv.programs.addAll(this)
        }
        currentLiveTv = liveTv
        programIndex = 0

        if (shouldPlay) {
            // isViewDetached is only set by the non-playing branch below, so the surface is
            // rebuilt and reattached only after that branch has run.
            if (isViewDetached) {
                if (playerViewModel.vlcPlayerManager.getVlcVout().areViewsAttached()) {
                    playerViewModel.vlcPlayerManager.getVlcVout().detachViews()
                }

                isViewDetached = false
                requireView().findViewById<SurfaceView>(R.id.surface_view).visibility = View.VISIBLE
                playerViewModel.vlcPlayerManager.getVlcVout().setVideoView(requireView().findViewById(R.id.surface_view))
                playerViewModel.vlcPlayerManager.getVlcVout().attachViews()
            }

            // The schedule result comes back through channelLiveData into updateLiveTvEpg.
            currentLiveTv?.let {
                mediaViewModel.getLiveTvEpg(it.id)
            }
            playerViewModel.play(liveTv)
        } else {
            // Used when neighbouring channels are exhausted after an error: the surface is hidden,
            // playback stops and the loader stays visible.
            requireView().findViewById<SurfaceView>(R.id.surface_view).visibility = View.GONE
            playerViewModel.vlcPlayerManager.stop()
            handleLoading(true)
            isViewDetached = true
        }

        requireView().findViewById<TextView>(R.id.title_text).text = currentLiveTv?.title
        requireView().findViewById<TextView>(R.id.subtitle_text).text = currentLiveTv?.getNow()?.title

        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).setOnClickWithoutAnimationListener(
            vlcControllerViewHolder
        ) {
            showSubtitlesDialog()
        }
        if (shouldPlay) addToRecentTimer.start()
    }

    private fun startProgramTimer() {
        // Milliseconds left until the current program stops. When there is no current program or
        // stop time, no timer is started.
        val time = currentLiveTv?.getNow()?.stop?.time?.minus(System.currentTimeMillis())
        if (time != null) {
            programTimer?.cancel()
            // Switches the subtitle to the next program when the current one ends
            programTimer = object : CountDownTimer(time, 1) {
                override fun onFinish() {
                    // Read before the head program is removed, so it names the program after the
                    // one now ending.
                    val currentTitle = currentLiveTv?.getNext()?.title ?: ""
                    if (currentLiveTv?.programs?.isNotEmpty() == true) {
                        currentLiveTv?.programs?.removeAt(0)
                    }

                    currentLiveTv?.let { newVersion ->
                        if (liveTvs.isNotEmpty()) {
                            // Writes the trimmed channel back at playedIndex, so returning to this
                            // channel keeps the shortened schedule.
                            liveTvs[playedIndex] = newVersion
                        }
                    }
                    // Setting the text triggers the TextWatcher, which chains the timer for the
                    // new program.
                    requireView().findViewById<TextView>(R.id.subtitle_text)?.text = currentTitle
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }.apply { start() }
        }
    }

    /**
     * Makes the progress bar, play image and gradient unfocusable. The saved audio track is
     * restored only if its index is within the player's track list.
     */
    override fun afterLoaderIsSet(isLoading: Boolean, shouldHideControl: Boolean) {
        requireView().findViewById<CustomTimeBar>(R.id.exo_progress)?.isFocusable = false
        requireView().findViewById<ImageView>(R.id.play_img)?.isFocusable = false
        requireView().findViewById<View>(R.id.player_bottom_gradient)?.isFocusable = false
        if (playerViewModel.getAudioTrackIndex() < playerViewModel.vlcPlayerManager.getAudioTrackIndexes().size) {
            startAudioTrack()
        }
    }

    /**
     * Both timers' callbacks reach into the view and view models, so they are cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()

        programTimer?.cancel()
        programTimer = null
        addToRecentTimer.cancel()
    }

    companion object {
        /**
         * Fields are set before the fragment is attached, and initViewModels reads them through
         * updateLink. Passing update false plays the channels exactly as given, without a refresh.
         */
        fun create(playObject: LiveTvPlayObject, update: Boolean, liveTvCategory: String): LiveTvVlcPlayerFragment =
            LiveTvVlcPlayerFragment().apply {
                this.liveTvCategory = liveTvCategory
                this.liveTvs.addAll(playObject.liveTvs)
                this.playedIndex = playObject.index
                this.update = update
            }
    }
}
