/*
 * Wraps the one injected SimpleExoPlayer, with playWhenReady toggling playback. Every seek except
 * presetPosition goes through safeSeekTo, which bounds the target and then tells the single
 * optional position listener.
 */
package io.norvaza.core.player.managers

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import io.norvaza.core.utils.limitedBy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExoPlayerManager @Inject constructor(
    private val player: SimpleExoPlayer
) {

    private var onPositionMovedListener: ((Long) -> Unit)? = null

    /**
     * reset is passed as both resetPosition and resetState.
     */
    fun prepare(source: MediaSource, reset: Boolean = true) {
        player.prepare(source, reset, reset)
    }

    fun resume() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    /**
     * True while the player reports no video format.
     */
    fun checkVideoFormat(): Boolean {
        return player.videoFormat == null
    }

    var currentPosition: Long
        get() = player.currentPosition
        set(value) = safeSeekTo(value)
    fun forward(mills: Long) = safeSeekTo(player.currentPosition + mills)
    fun rewind(mills: Long) = safeSeekTo(player.currentPosition - mills)
    /**
     * Seeks directly, with no limits and no listener notification.
     */
    fun presetPosition(position: Long) = player.seekTo(position)

    fun getPlayer(): ExoPlayer = player

    fun release() = player.release()
    fun stop() = player.stop()
    fun retry() = player.prepare()

    fun setOnPositionMovedListener(listener: (Long) -> Unit) {
        onPositionMovedListener = listener
    }
    fun removeOnPositionMovedListener() {
        onPositionMovedListener = null
    }

    fun getPlaybackError(): ExoPlaybackException? = player.playerError

    private fun safeSeekTo(positionMs: Long) {
        val duration = player.duration
        // A negative duration, which ExoPlayer reports while the duration is unknown, replaces the
        // upper limit with Long.MAX_VALUE.
        val newPosition = positionMs.limitedBy(0, if (duration < 0) Long.MAX_VALUE else duration)
        player.seekTo(newPosition)
        // The listener receives the limited position, not the requested one.
        onPositionMovedListener?.invoke(newPosition)
    }
}
