/*
 * Singleton player manager that builds ExoPlayer media sources from playable items and forwards
 * playback, seeking, subtitle and audio-track calls to the injected managers. The prepare
 * overloads pick a local or remote URL, merge external subtitle sources when asked, hand the
 * result to ExoPlayerManager and record notification metadata. The base class's resume, pause and
 * stop reach ExoPlayerManager through the three player hooks, while playWhenReady is read back
 * from its ExoPlayer instance.
 */
package io.norvaza.core.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MergingMediaSource
import io.norvaza.core.player.managers.AudioManager
import io.norvaza.core.player.managers.ExoPlayerManager
import io.norvaza.core.player.managers.SubtitlesManager
import io.norvaza.core.player.utils.MediaSourceUtils
import io.norvaza.core.player.utils.SubtitleSourceUtils
import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayerManager @Inject constructor(
    context: Context,
    private val exoPlayerManager: ExoPlayerManager,
    private val subtitlesManager: SubtitlesManager,
    private val audioManager: AudioManager,
    private val mediaSourceUtils: MediaSourceUtils,
    private val subtitleSourceUtils: SubtitleSourceUtils,
) : AbsPlayerManager(context) {

    /**
     * Read live from the ExoPlayer, so the base class's resume and pause checks use the flag the
     * player currently holds.
     */
    override val playWhenReady: Boolean
        get() = player.playWhenReady

    override fun resumePlayer() {
        exoPlayerManager.resume()
    }

    override fun pausePlayer() {
        exoPlayerManager.pause()
    }

    override fun stopPlayer() {
        exoPlayerManager.stop()
    }

    /**
     * A Downloadable whose status is SUCCESS plays its local file; if its pathToFile is null,
     * mediaUrl becomes null and nothing is prepared. Any other item streams from its mediaUrl.
     */
    fun prepare(playable: PlayableVod, enableExternalSubtitles: Boolean, reset: Boolean = true) {
        val mediaUrl = (if (playable is Downloadable) {
            if ((playable as Downloadable).status == Downloadable.Status.SUCCESS) {
                (playable as Downloadable).pathToFile?.let {
                    Uri.fromFile(File(it)).toString()
                }
            } else {
                playable.mediaUrl
            }
        } else {
            playable.mediaUrl
        })

        // A null URL makes the whole call a no-op, which leaves the previous source and metadata
        // in place.
        mediaUrl?.let {
            val source = mediaSourceUtils.buildVodMediaSource(it)
            // External subtitles are added only when they are enabled and the item carries them.
            // Each becomes its own source, and the local builder is chosen by isDownloaded rather
            // than by status.
            if (enableExternalSubtitles && playable is SubtitlesHolder) {
                val subtitlesSources = playable.subtitlesList.map { subtitles ->
                    if (playable is Downloadable && playable.isDownloaded) {
                        subtitleSourceUtils.buildMediaDownloadedMediaSource(subtitles)
                    } else {
                        subtitleSourceUtils.buildMediaSource(subtitles)
                    }
                }
                // MergingMediaSource plays the video and all subtitle sources together; reset is
                // passed through unchanged.
                exoPlayerManager.prepare(MergingMediaSource(source, *subtitlesSources.toTypedArray()), reset)
            } else {
                exoPlayerManager.prepare(source, reset)
            }
            initMetadata(playable)
        }
    }

    fun prepare(playable: PlayableStream, reset: Boolean = true) {
        playable.mediaUrl?.let {
            // Chosen by suffix alone: a URL ending in live.m3u8 uses buildStreamSource, while one
            // ending in live.m3u8?token=x does not end with .m3u8 and goes to the VOD builder.
            val source = if (it.endsWith(".m3u8")) {
                mediaSourceUtils.buildStreamSource(it)
            } else {
                mediaSourceUtils.buildVodMediaSource(it)
            }
            exoPlayerManager.prepare(source, reset)
            initMetadata(playable)
        }
    }

    fun checkVideoFormat(): Boolean = exoPlayerManager.checkVideoFormat()

    /**
     * Starts as an empty NotificationMetadata and is replaced only by non-null metadata from a
     * NotificationMetadataHolder; otherwise the value from an earlier prepare stays.
     */
    private var _metadata: NotificationMetadata = NotificationMetadata()

    private fun initMetadata(playable: Playable) {
        (playable as? NotificationMetadataHolder)?.let {
            it.metadata?.let { metadata ->
                _metadata = metadata
            }
        }
    }

    val metadata
        get() = _metadata

    var currentPosition: Long
        get() = exoPlayerManager.currentPosition
        set(value) { exoPlayerManager.currentPosition = value }

    fun forward(mills: Long) {
        exoPlayerManager.forward(mills)
    }

    fun rewind(mills: Long) {
        exoPlayerManager.rewind(mills)
    }

    fun presetPosition(position: Long) {
        exoPlayerManager.presetPosition(position)
    }

    /**
     * Each read asks ExoPlayerManager for its player, and playWhenReady depends on this.
     */
    val player: ExoPlayer
        get() = exoPlayerManager.getPlayer()

    /**
     * Releases the session first and then the player; release does not call stop(), so focus and
     * the noisy receiver are not touched here.
     */
    override fun release() {
        super.release()
        exoPlayerManager.release()
    }

    fun enableSubtitles(index: Int) {
        subtitlesManager.enableSubtitles(index)
    }

    fun disableSubtitles() {
        subtitlesManager.disableSubtitles()
    }

    /**
     * orEmpty turns a null list from the manager into an empty one, so callers never get null;
     * audioTracks does the same.
     */
    val subtitles: List<String> get() = subtitlesManager.getSubtitles().orEmpty()

    /**
     * Method for switching audio track
     *
     * @param index – Index of audio track from player
     */
    fun selectAudioTrack(index: Int) {
        // This audioManager is the injected track manager from the managers package, not the
        // Android system service used in the base class.
        audioManager.changeAudioTrack(index)
    }

    /**
     * Return list of audio tracks
     *
     * @return List with audio track name
     */
    val audioTracks: List<String>
        get() = audioManager.getAudio().orEmpty()

    /**
     * Return indexes of audio tracks from player
     */
    val audioIndexes: List<Int>
        get() = audioManager.getAudioIndexes()

    fun retry() {
        exoPlayerManager.retry()
    }

    fun setOnPositionMovedListener(listener: (Long) -> Unit) {
        exoPlayerManager.setOnPositionMovedListener(listener)
    }

    fun removeOnPositionMovedListener() {
        exoPlayerManager.removeOnPositionMovedListener()
    }

    val playbackError: ExoPlaybackException?
        get() = exoPlayerManager.getPlaybackError()
}
