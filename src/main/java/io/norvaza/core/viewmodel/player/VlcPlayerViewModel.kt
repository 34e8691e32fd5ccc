/*
 * Wraps a VlcPlayerManager for the player screen, turning a video-on-demand item or a live stream
 * into a prepared, resumed player and reporting its state through LiveData. play() chooses a local
 * file or a URL, attaches external subtitles and stores a start position. The event listener set
 * up in initEventListener() applies that start position on Opening, builds the subtitle list on
 * Playing or ESAdded, and counts errors. Subtitle and audio selections are kept here as indexes so
 * the UI can read them back. Once onCleared() releases the manager, replay and the subtitle calls
 * do nothing.
 */
package io.norvaza.core.viewmodel.player

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.managers.VlcPlayerManager
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.decryptLanguage
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import javax.inject.Inject
import kotlin.math.max
import org.videolan.libvlc.MediaPlayer

class VlcPlayerViewModel @Inject constructor(
    context: Context,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    companion object {

        /**
         * Live TV falls back to this track when the requested subtitle index lies past the end of
         * the shortened list.
         */
        private const val DEFAULT_INDEX_SUBTITLES = 1

        private const val DEFAULT_AUDIO_TRACK = 0

        /**
         * The error is only flagged for display once more than this many errors have come in a row
         * without a Playing event in between.
         */
        private const val ERROR_LIMIT = 3
    }

    val vlcPlayerManager: VlcPlayerManager

    private val _subtitlesLiveData by lazy { MutableLiveData<List<String>>() }

    val subtitlesLiveData: LiveData<List<String>>
        get() = _subtitlesLiveData

    private val _errorLiveData by lazy { MutableLiveData<Error>() }

    val errorLiveData: LiveData<Error>
        get() = _errorLiveData

    private val _eventLiveData by lazy { MutableLiveData<MediaPlayer.Event>() }

    val eventLiveData: LiveData<MediaPlayer.Event>
        get() = _eventLiveData

    /**
     * Set from outside. When it is non-null, live TV uses it instead of looking up the subtitle
     * language from settings.
     */
    var savedSubtitleIndex: Int? = null

    var hasEnded: Boolean
        get() = vlcPlayerManager.hasEnded
        set(value) {
            vlcPlayerManager.hasEnded = value
        }

    /**
     * Language labels of the subtitles attached in play(), in the same order as they were added to
     * the player.
     */
    private val externalSubtitles = mutableListOf<String>()

    private var currentSubtitlesIndex = -1

    /**
     * Cleared on Playing and, if asked for, in replay(), so only errors in a row are counted.
     */
    private var errorCounter = 0

    /**
     * Consumed by the first Opening event after a prepare and then set back to null, so the seek
     * happens only once.
     */
    private var startPlayerPosition: Long? = null

    private var playable: Playable? = null

    /**
     * False only while a SubtitlesHolder item still needs its subtitle list built on the next
     * Playing event.
     */
    private var subtitlesUpdated = false

    val autoplayNextEpisode = settingsRepository.autoPlayNextEpisode

    val isStream: Boolean
        get() = playable is PlayableStream

    private var currentAudioTrackIndex = DEFAULT_AUDIO_TRACK
    /**
     * Lets startAudioTrack() apply the preferred audio language only on its first call.
     */
    private var isFirstStarted = true

    init {
        // The font size setting is mirrored within the allowed range before it is handed to the player
        val maxFontSize = context.resources.getInteger(R.integer.subtitles_max_font_size)
        val minFontSize = context.resources.getInteger(R.integer.subtitles_min_font_size)
        // For example, with a minimum of 10, a maximum of 30 and a setting of 12, the player gets
        // 28.
        val fontSize = maxFontSize + minFontSize - settingsRepository.subtitlesFontSize
        val subtitlesParameters = VlcPlayerManager.SubtitlesParameters(0f, -1, fontSize)

        vlcPlayerManager = VlcPlayerManager(context, subtitlesParameters)
    }

    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    fun play(playable: PlayableVod, reset: Boolean = true) {
        // When called from replay(), the current position is saved first so playback restarts
        // where it stopped, not at the stored progress.
        if (!reset) playable.progress = vlcPlayerManager.getCurrentPosition()
        var path: String? = null
        if (playable is Downloadable && playable.isDownloaded) {
            playable.pathToFile?.let {
                path = it
                vlcPlayerManager.prepareFile(it)
            }
        } else playable.mediaUrl?.let {
            path = it
            vlcPlayerManager.prepareUrl(it)
        }
        if (path != null) {
            initEventListener()
            // Items without their own subtitles count as already done, so the Playing handler
            // skips initSubtitles.
            subtitlesUpdated = playable !is SubtitlesHolder
            if (playable is SubtitlesHolder) {
                externalSubtitles.clear()
                if (playable is Downloadable && playable.isDownloaded) vlcPlayerManager.addLocalSubtitles(playable.subtitlesList.map { it.url })
                else vlcPlayerManager.addRemoteSubtitles(playable.subtitlesList.map { it.url })
                externalSubtitles.addAll(playable.subtitlesList.map { it.language })
            }
            // A finished item restarts from zero. Otherwise the progress is clamped, so a progress
            // of 120000 with a duration of 90000 starts at 90000.
            startPlayerPosition = if (playable.isFinished) 0L else playable.progress.limitedBy(0L, playable.duration.orZero())
            vlcPlayerManager.resume()
        }
        // The item is stored even when there is no path, so a later replay() tries it again.
        this.playable = playable
    }

    fun play(playable: PlayableStream) {
        playable.mediaUrl?.let {
            initEventListener()
            subtitlesUpdated = true
            vlcPlayerManager.prepareUrl(it)
            vlcPlayerManager.resume()
        }
        this.playable = playable
    }

    fun replay(resetErrorCounter: Boolean) {
        if (vlcPlayerManager.isReleased()) return
        // Without a reset, a replay after repeated errors keeps counting toward ERROR_LIMIT.
        if (resetErrorCounter) errorCounter = 0
        when (val playable = playable) {
            is PlayableVod -> play(playable, false)
            is PlayableStream -> play(playable)
        }
    }

    /**
     * Clamps the current position to the item's duration before storing it, and returns the same
     * item.
     */
    fun <T : PlayableVod> saveProgress(playable: T): T = playable.apply { progress = vlcPlayerManager.getCurrentPosition().limitedBy(0L, duration.orZero()) }

    private fun initEventListener() {
        vlcPlayerManager.setEventListener { event ->
            _eventLiveData.postValue(event)
            when (event.type) {
                MediaPlayer.Event.Opening -> startPlayerPosition?.let {
                    vlcPlayerManager.setCurrentPosition(it)
                    startPlayerPosition = null
                }
                MediaPlayer.Event.Playing -> {
                    errorCounter = 0
                    // Streams build their subtitles on ESAdded instead, and a VOD item builds its
                    // list only once per play().
                    if (playable !is PlayableStream && !subtitlesUpdated) {
                        initSubtitles((playable as? SubtitlesHolder)?.defaultSubtitles)
                        subtitlesUpdated = true
                    }
                }
                MediaPlayer.Event.EncounteredError -> {
                    // Errors 1 to 3 are posted with shouldShow false, and the fourth is posted
                    // with shouldShow true. The network check then picks between a region error
                    // and a source error.
                    val shouldShow = (++errorCounter) > ERROR_LIMIT
                    launchWithErrorHandler {
                        val isProblematicNetwork = NetworkUtils.getProblematicNetwork()
                        _errorLiveData.postValue(Error(if (isProblematicNetwork.isTrue()) PlayerErrorType.REGION_ERROR else PlayerErrorType.SOURCE_ERROR, shouldShow))
                    }
                }
                MediaPlayer.Event.ESAdded -> {
                    if (playable is PlayableStream) initLiveTVSubtitles()
                }
            }
        }
    }

    private fun initSubtitles(defaultSubtitles: SubtitlesIdentity?) {

        val decryptedSubtitles = vlcPlayerManager.getSubtitles().toMutableList()
        // External subtitles are treated as the last tracks the player reports. With 4 tracks and
        // 2 external ones, indexes 2 and 3 get the decryptLanguage() labels. Indexes outside the
        // list are skipped.
        externalSubtitles.forEachIndexed { index, s ->
            val technicalIndex = decryptedSubtitles.size - externalSubtitles.size + index

            if (technicalIndex in decryptedSubtitles.indices) {
                decryptedSubtitles[technicalIndex] = s.decryptLanguage()
            }
        }
        _subtitlesLiveData.postValue(decryptedSubtitles)
        // The default index is used only if the track name at that index matches, ignoring case.
        // Otherwise the settings language is looked up, and -1 turns subtitles off.
        val index = defaultSubtitles?.run { if (subtitlesName.equals(decryptedSubtitles.getOrNull(subtitlesIndex), true)) subtitlesIndex else null }
                ?: decryptedSubtitles.indexOf(settingsRepository.subtitlesLanguage)
        if (index >= 0) {
            enableSubtitles(index)
        } else disableSubtitles()
    }

    private fun initLiveTVSubtitles() {
        val decryptedSubtitles = vlcPlayerManager.getSubtitles().toMutableList()
        externalSubtitles.forEachIndexed { index, s ->
            val technicalIndex = decryptedSubtitles.size - externalSubtitles.size + index

            if (technicalIndex in decryptedSubtitles.indices) {
                decryptedSubtitles[technicalIndex] = s.decryptLanguage()
            }
        }

        // Live TV offers at most the first two subtitle tracks
        val livetvSubtitles = if (decryptedSubtitles.size > 2) {
            decryptedSubtitles.subList(0, 2)
        } else {
            decryptedSubtitles
        }
        _subtitlesLiveData.postValue(livetvSubtitles)

        // A saved index of 5 with two tracks goes to DEFAULT_INDEX_SUBTITLES. When the language
        // lookup gives -1, subtitles are disabled.
        val index = savedSubtitleIndex ?: livetvSubtitles.indexOf(settingsRepository.subtitlesLanguage)
        if (index > livetvSubtitles.lastIndex) {
            enableSubtitles(DEFAULT_INDEX_SUBTITLES)
        } else {
            if (index >= 0 && index < livetvSubtitles.size) {
                enableSubtitles(index)
            } else disableSubtitles()
        }
    }

    fun resume() = vlcPlayerManager.resume()

    fun pause() = vlcPlayerManager.pause()

    fun stop() = vlcPlayerManager.stop()

    fun enableSubtitles(index: Int) {
        if (vlcPlayerManager.isReleased()) return
        vlcPlayerManager.enableSubtitles(index)
        // Negative indexes are stored as 0, so getSubtitlesIndex() never returns below 0.
        currentSubtitlesIndex = max(0, index)
    }

    fun disableSubtitles() {
        if (vlcPlayerManager.isReleased()) return
        vlcPlayerManager.disableSubtitles()
        currentSubtitlesIndex = 0
    }

    fun getSubtitles() = subtitlesLiveData.value.orEmpty()

    fun getSubtitlesIndex(): Int = currentSubtitlesIndex

    override fun onCleared() {
        super.onCleared()
        // After release, isReleased() makes replay, enableSubtitles and disableSubtitles return at
        // once.
        vlcPlayerManager.release()
    }

    fun startAudioTrack() {
        val audioTracks = getAudioTracks()
        // If the stored index is no longer one of the player's track indexes, it is reset to 0
        // before any language match.
        if (!checkAudioIndexes()) {
            defaultAudioTrack()
        }
        // The preferred audio language is matched by its string form against the track names, and
        // index 0 is used when it is missing.
        if (audioTracks != null && isFirstStarted) {
            val defaultAudioTrackIndex =
                audioTracks.indexOf(settingsRepository.audioLanguage.toString())
            if (defaultAudioTrackIndex == -1) {
                defaultAudioTrack()
            } else {
                selectAudioTrack(defaultAudioTrackIndex)
            }
        }
        isFirstStarted = false
    }

    fun checkAudioIndexes(): Boolean {
        // Compares the stored index with the manager's own index list, not with positions in
        // getAudioTracks().
        return vlcPlayerManager.getAudioTrackIndexes().contains(currentAudioTrackIndex)
    }

    fun getAudioTracks(): List<String>? {
        return vlcPlayerManager.getAudioTracks()
    }

    private fun defaultAudioTrack() {
        selectAudioTrack(0)
    }

    fun getAudioTrackIndex(): Int {
        return currentAudioTrackIndex
    }

    fun selectAudioTrack(index: Int) {
        // The stored index is the one getAudioTrackIndex() returns, while the manager is given
        // that value plus one.
        currentAudioTrackIndex = index
        vlcPlayerManager.setAudio(index + 1)
    }

    /**
     * shouldShow is false for errors still under ERROR_LIMIT, so observers can tell retryable
     * errors apart from ones to display.
     */
    data class Error(
        val playerErrorType: PlayerErrorType,
        val shouldShow: Boolean = true
    )
}
