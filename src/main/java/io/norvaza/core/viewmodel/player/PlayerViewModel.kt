/*
 * Connects the UI to PlayerManager: each play or initPlayable call installs one state-and-error
 * Player.Listener, prepares and resumes the player, and adds a one-shot listener that picks a
 * subtitle track at the first STATE_READY. Player state changes and classified errors are posted
 * to LiveData for observers. Errors are counted in errorCounter, which STATE_READY or replay(true)
 * resets. The position-moved callback is subscribed in init and dropped in onCleared. The episode
 * and playing flags are StateFlows that only the update methods at the end of the class change.
 */
package io.norvaza.core.viewmodel.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.AudioController
import io.norvaza.core.player.IExoPlayerController
import io.norvaza.core.player.PlayerManager
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

class PlayerViewModel @Inject constructor(
    private val playerManager: PlayerManager,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository), IExoPlayerController, AudioController {

    /**
     * ERROR_LIMIT bounds errorCounter: the fourth error without an intervening STATE_READY is the
     * first that counts as exceeding it.
     */
    companion object {
        private const val ERROR_LIMIT = 3
        private const val DEFAULT_AUDIO_TRACK = 0
        private const val DEFAULT_INDEX_SUBTITLES = 0
    }

    var subtitleBgOpacity: Int = 0
        private set
    /**
     * While true, startAudioTrack chooses a track by the audio language setting, and its first run
     * sets it to false.
     */
    override var isFirstStarted = true
    private var playable: Playable? = null
    /**
     * Last position from handlePositionMoved, kept so that a paused player sitting at the duration
     * posts its synthetic ended state only once.
     */
    private var lastMovedPosition = 0L
    /**
     * Counts errors since the last STATE_READY or replay(true), and handleError increments it
     * before classifying.
     */
    private var errorCounter = 0
    /**
     * The single state-and-error listener now attached, so addEventListener and onCleared can
     * detach it.
     */
    private var eventListener: Player.Listener? = null
    /**
     * When null, live-TV subtitle selection falls back to the subtitles language setting.
     */
    var savedSubtitleIndex:Int? = null
    private var currentAudioTrackIndex: Int = DEFAULT_AUDIO_TRACK
    /**
     * Holds a 1-based track number with 0 for off: enableSubtitles(0) posts 1 and disableSubtitles
     * posts 0.
     */
    private val currentSubtitlesIndexLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }
    val currentSubtitlesIndexData: LiveData<Int>
        get() = currentSubtitlesIndexLiveData



    val subtitlesSize = settingsRepository.subtitlesFontSize
    val autoplayNextEpisode = settingsRepository.autoPlayNextEpisode

    /**
     * Filled with postValue, so getSubtitles reads the new list only after the main thread has
     * applied the post.
     */
    private val subtitlesLiveData: MediatorLiveData<List<String>> by lazy { MediatorLiveData() }
    private val errorLiveData: MediatorLiveData<Error> by lazy { MediatorLiveData() }
    private val eventLiveData: MediatorLiveData<PlayerState> by lazy { MediatorLiveData() }
    val subtitlesData: LiveData<List<String>>
        get() = subtitlesLiveData
    val playerErrorData: LiveData<Error>
        get() = errorLiveData
    val eventData: LiveData<PlayerState>
        get() = eventLiveData

    private val _isFirstEpisodeOrLiveTvIndex = MutableStateFlow<Boolean>(false)
    val isFirstEpisodeOrLiveTvIndex: StateFlow<Boolean> = _isFirstEpisodeOrLiveTvIndex

    private val _isLastEpisodeOrLiveTvIndex = MutableStateFlow<Boolean>(false)
    val isLastEpisodeOrLiveTvIndex: StateFlow<Boolean> = _isLastEpisodeOrLiveTvIndex

    private val _isPlaying = MutableStateFlow<Boolean>(true)
    val isPlaying: StateFlow<Boolean> = _isPlaying

    private val _isEnded = MutableStateFlow<Boolean>(false)
    val isEnded: StateFlow<Boolean> = _isEnded

    init {
        // Paired with removeOnPositionMovedListener in onCleared.
        playerManager.setOnPositionMovedListener(::handlePositionMoved) // subscribe
    }


    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    /**
     * The listener goes on before prepare so that errors raised while preparing reach handleError.
     */
    fun play(
        playable: PlayableVod,
        enableExternalSubtitles: Boolean = true,
        reset: Boolean = true,
        shouldRestart:Boolean = false
    ) {
        initEventListener(playable)
        // An AVI item still plays. Its error is posted with the second field false.
        if (playable.mediaType == MediaType.AVI) errorLiveData.postValue(
            Error(
                PlayerErrorType.AVI_ERROR,
                false
            )
        )

        playerManager.prepare(playable, enableExternalSubtitles, reset)
        // Zeroing progress after prepare but before the position preset makes the preset start at
        // 0.
        if (shouldRestart) playable.progress = 0L
        if (reset) {
            // A finished item starts at 0. Otherwise the saved progress goes through limitedBy
            // with bounds 0 and the duration, which is 0 when null.
            playerManager.presetPosition(if (playable.isFinished) 0L else playable.progress.limitedBy(0L, playable.duration.orZero()))
        }
        playerManager.resume()
        if (playable is SubtitlesHolder) {
            initSubtitles(playable.defaultSubtitles)
        }
        // Stored last so that replay restarts the item that was played most recently.
        this.playable = playable
    }
    fun play(
        playable: PlayableStream,
        reset: Boolean = true
    ) {
        // Streams get no position preset, and their subtitles are chosen by initLiveTvSubtitles.
        initEventListener()
        playerManager.prepare(playable, reset)
        playerManager.resume()
        initLiveTvSubtitles()
        this.playable = playable
    }

    fun checkVideoFormat(): Boolean {
        return playerManager.checkVideoFormat()
    }

    /**
     * Reattaches listeners and republishes subtitle state for a player that is already prepared.
     * defaultSubtitles.subtitlesIndex is posted as-is, matching the 1-based convention of the
     * index LiveData. A player already holding an error is replayed with a fresh counter.
     */
    fun initPlayable(playable: Playable) {
        this.playable = playable

        if (playable is PlayableVod) {
            initEventListener(playable)
            if (playable is SubtitlesHolder) {

                currentSubtitlesIndexLiveData.postValue(playable.defaultSubtitles?.subtitlesIndex.orZero())
                val subtitles = playerManager.subtitles
                subtitlesLiveData.postValue(subtitles.orEmpty())
            }
        } else {
            initEventListener()
        }

        if (getPlayer().playerError != null) replay(true)
    }

    /**
     * VOD items replay with reset false, so their position is not preset again. Streams use the
     * default reset. Nothing happens when no item was played.
     */
    fun replay(resetErrorCounter: Boolean) {
        if (resetErrorCounter) errorCounter = 0
        playable?.let {
            if (it is PlayableVod) play(it, reset = false)
            else if (it is PlayableStream) play(it)
        }

    }

    /**
     * Mutates and returns the same instance, and the type parameter lets callers keep their
     * concrete type.
     */
    fun <T : PlayableVod> saveProgress(playable: T): T {
        playable.progress = playerManager.currentPosition.limitedBy(0L, playable.duration.orZero())
        return playable
    }

    /**
     * Removing the previous listener first means play, replay and initPlayable never stack
     * state-and-error listeners.
     */
    private fun addEventListener(listener: Player.Listener) {
        eventListener?.let { getPlayer().removeListener(it) }
        eventListener = listener
        getPlayer().addListener(listener)
    }

    private fun initEventListener(playable: PlayableVod) {

        addEventListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                handlePlayerStateChange(playWhenReady, playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)

                // An error whose message contains any external subtitle URL is blamed on that
                // subtitle file.
                val isExternalSubtitlesError = playable is SubtitlesHolder && playable.subtitlesList.any {
                    (error.localizedMessage?.contains(it.url)).isTrue()
                }

                // Replays without external subtitles and without a reset, which keeps the
                // position. That play call replaces this listener.
                if (isExternalSubtitlesError) play(playable, false, false)
                else {
                    handleError(error as ExoPlaybackException)
                    // After the error is reported, this listener stops receiving callbacks until
                    // the next play or initPlayable installs a new one.
                    getPlayer().removeListener(this)
                }
            }
        })
    }
    private fun initEventListener() {

        addEventListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                handlePlayerStateChange(playWhenReady, playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                handleError(error as ExoPlaybackException)
                getPlayer().removeListener(this)
            }
        })
    }

    private fun handlePlayerStateChange(playWhenReady: Boolean, playbackState: Int) {
        // Reaching READY ends a run of errors, so the attempt count starts over.
        if (playbackState == Player.STATE_READY) errorCounter = 0
        // Pausing an ended player (the next episode's onMediaChanged does) is not a second ending.
        if (playbackState == Player.STATE_ENDED && eventLiveData.value?.playbackState == Player.STATE_ENDED) return
        eventLiveData.postValue(PlayerState(playWhenReady, playbackState))
    }

    /**
     * With errorCounter at 3 the increment gives 4 > 3, so this and later errors carry true and
     * are sent to Crashlytics.
     */
    private fun handleError(error: ExoPlaybackException) {
        Timber.e(error)
        val exceededAttemptLimit = ++errorCounter > ERROR_LIMIT

        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                when (error.cause) {
                    is BehindLiveWindowException -> {
                        // Falling behind the live window is retried silently, though the attempt
                        // is still counted.
                        playerManager.retry()
                    }
                    else -> {
                        // The network check runs in a coroutine, so the error is posted
                        // asynchronously. A problematic network reports REGION_ERROR instead of
                        // SOURCE_ERROR.
                        launchWithErrorHandler {
                            val isProblematicNetwork = NetworkUtils.getProblematicNetwork()
                            errorLiveData.postValue(
                                Error(
                                    if (isProblematicNetwork.isTrue()) PlayerErrorType.REGION_ERROR else PlayerErrorType.SOURCE_ERROR,
                                    exceededAttemptLimit
                                )
                            )
                        }
                    }
                }

            }
            ExoPlaybackException.TYPE_RENDERER -> {

                errorLiveData.postValue(Error(PlayerErrorType.RENDERER_ERROR, exceededAttemptLimit))
            }
            ExoPlaybackException.TYPE_REMOTE -> {
                errorLiveData.postValue(Error(PlayerErrorType.REMOTE_ERROR, exceededAttemptLimit))
            }
            else -> errorLiveData.postValue(Error(PlayerErrorType.UNEXPECTED_ERROR, exceededAttemptLimit))
        }

        if (exceededAttemptLimit) {
            CrashlyticsUtils.logException(error)
        }
    }

    /**
     * This one-shot listener is not stored in eventListener. It removes itself at the first
     * STATE_READY, when the track names are known.
     */
    private fun initSubtitles(defaultSubtitles: SubtitlesIdentity?) {

        getPlayer().addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == Player.STATE_READY) {

                    val subtitles = playerManager.subtitles.orEmpty()
                    subtitlesLiveData.postValue(subtitles)

                    // subtitlesIndex is 1-based. With index 2, name "English" and tracks
                    // ["French", "english"], the case-insensitive match yields 0-based index 1.
                    val suitableIndex = defaultSubtitles
                        ?.takeIf { it.subtitlesName.equals(subtitles.getOrNull(it.subtitlesIndex - 1), ignoreCase = true) }
                        ?.let { it.subtitlesIndex - 1 }

                    // Fallback is the first track exactly equal to the language setting. With no
                    // match, indexOf gives -1, which disables subtitles.
                    val index = suitableIndex ?: run {
                        val subtitlesLanguage = settingsRepository.subtitlesLanguage
                        val subtitlesByLanguage = subtitles.firstOrNull { it == subtitlesLanguage }
                        subtitles.indexOf(subtitlesByLanguage)
                    }
                    if (index in subtitles.indices) enableSubtitles(index) else disableSubtitles()
                    getPlayer().removeListener(this)
                }
            }
        })
    }
    /**
     * Same one-shot pattern as initSubtitles, but starting from savedSubtitleIndex instead of the
     * item's default.
     */
    private fun initLiveTvSubtitles() {

        getPlayer().addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == Player.STATE_READY) {

                    val subtitles = playerManager.subtitles.orEmpty()
                    subtitlesLiveData.postValue(subtitles)

                    // savedSubtitleIndex is used as a 0-based position. A value past the end falls
                    // back to the first track if any, and a negative one disables subtitles.
                    val index = savedSubtitleIndex ?: run {
                        val subtitlesLanguage = settingsRepository.subtitlesLanguage
                        val subtitlesByLanguage = subtitles.firstOrNull { it == subtitlesLanguage }
                        subtitles.indexOf(subtitlesByLanguage)
                    }
                    when {
                        // With two tracks and index 5 this enables track 0. An index of -1 from a
                        // failed language match reaches the else branch.
                        index > subtitles.lastIndex && subtitles.isNotEmpty() -> enableSubtitles(DEFAULT_INDEX_SUBTITLES)
                        index in subtitles.indices -> enableSubtitles(index)
                        else -> disableSubtitles()
                    }

                    getPlayer().removeListener(this)
                }
            }
        })


    }
    /**
     * Posted to eventData; playbackState holds a Player.STATE_* constant.
     */
    data class PlayerState(val playWhenReady: Boolean, val playbackState: Int)
    /**
     * handleError passes whether the attempt limit was exceeded as shouldShow, and the AVI notice
     * passes false.
     */
    data class Error(
        val playerErrorType: PlayerErrorType,
        val shouldShow: Boolean = true
    )

    /**
     * Synthesizes an ended state when paused exactly at the duration. With a duration of 6000 and
     * paused reports 5000, 6000, 6000, only the first 6000 posts. This path does not go through
     * handlePlayerStateChange.
     */
    internal fun handlePositionMoved(position: Long) {
        val duration = getPlayer().duration

        if (getPlayer().playWhenReady.not() && position == duration && lastMovedPosition != duration) {
            eventLiveData.postValue(PlayerState(false, Player.STATE_ENDED))
        }

        lastMovedPosition = position
    }
    fun stop(){
        playerManager.stop()
    }

    /**
     * Feeds a stored playback error through handleError, so it also counts toward ERROR_LIMIT.
     */
    fun checkError() = playerManager.playbackError?.let { handleError(it) }


    override fun resume() {
        playerManager.resume()
    }

    override fun pause() {
        playerManager.pause()
    }

    /**
     * Takes a 0-based track index but publishes it plus one.
     */
    override fun enableSubtitles(index: Int) {
        playerManager.enableSubtitles(index)
        currentSubtitlesIndexLiveData.postValue(index + 1)
    }

    override fun disableSubtitles() {
        playerManager.disableSubtitles()
        currentSubtitlesIndexLiveData.postValue(0)
    }

    override val audioTracks: List<String>
        get() = playerManager.audioTracks
    override fun selectAudioTrack(index: Int) {
        playerManager.selectAudioTrack(index)
        currentAudioTrackIndex = index

    }

    /**
     * Empty when no list has been applied yet.
     */
    override fun getSubtitles(): List<String> =
        subtitlesLiveData.value.orEmpty()

    /**
     * 0 means subtitles are off or nothing has been published yet.
     */
    override fun getSubtitlesIndex(): Int = currentSubtitlesIndexLiveData.value.orZero()

    override fun defaultAudioTrack() {
        selectAudioTrack(DEFAULT_AUDIO_TRACK)
    }

    /**
     * First resets to track 0 if the stored index is not among playerManager.audioIndexes. On the
     * first run, each non-matching track before a match reselects track 0, and the first track
     * whose label contains the language setting wins. With tracks ["Deutsch de", "English en"] and
     * setting "en", track 1 is selected.
     */
    fun startAudioTrack() {
        val audioTracks = this.audioTracks
        if (!checkAudioIndexes()) defaultAudioTrack()
        if (isFirstStarted) {
            for ((index, audioTextFormat) in audioTracks.withIndex()) {
                if (audioTextFormat.contains("${settingsRepository.audioLanguage}")) {
                    selectAudioTrack(index)
                    break
                } else {
                    defaultAudioTrack()
                }
            }
            isFirstStarted = false
        }

    }

    /**
     * Compares the stored track index, not the player's live selection, against the indexes
     * PlayerManager reports.
     */
    override fun checkAudioIndexes(): Boolean {
        val audioIndexes = playerManager.audioIndexes

        return audioIndexes.contains(audioTrackIndex)
    }

    override val audioTrackIndex: Int?
        get() = currentAudioTrackIndex

    override fun forward(mills: Long) {
        playerManager.forward(mills)
    }

    override fun rewind(mills: Long) {
        playerManager.rewind(mills)
    }

    /**
     * Seeking is done by assigning PlayerManager's currentPosition.
     */
    override fun seekTo(position: Long) {
        playerManager.currentPosition = position
    }

    override fun getPlayer(): Player = playerManager.player as Player

    /**
     * Both subscriptions are removed before super.onCleared.
     */
    override fun onCleared() {
        playerManager.removeOnPositionMovedListener() // unsubscribing
        eventListener?.let { getPlayer().removeListener(it) }
        eventListener = null
        super.onCleared()
    }



        /**
         * These getters and setters are the only writers of the four StateFlows. Setting an equal
         * value emits nothing to collectors.
         */
        fun isFirstEpisodeOrLiveTvIndexValue() = _isFirstEpisodeOrLiveTvIndex.value

        fun updateIsFirstEpisodeOrLiveTvIndex(isFirstEpisodeOrIndex: Boolean) {
            _isFirstEpisodeOrLiveTvIndex.value = isFirstEpisodeOrIndex
        }

        fun isLastEpisodeOrLiveTvIndexValue() = _isLastEpisodeOrLiveTvIndex.value

        fun updateIsLastEpisodeOrLiveTvIndex(isLastEpisodeOrIndex: Boolean) {
            _isLastEpisodeOrLiveTvIndex.value = isLastEpisodeOrIndex
        }

        fun isPlayingValue() = _isPlaying.value

        fun updateIsPlaying(isPlaying: Boolean) {
            _isPlaying.value = isPlaying
        }

        fun isEndedValue() = _isEnded.value

        fun updateIsEnded(isEnded: Boolean) {
            _isEnded.value = isEnded
        }




}
