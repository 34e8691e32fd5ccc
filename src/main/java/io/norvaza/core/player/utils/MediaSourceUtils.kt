/*
 * Turns a URL string into an ExoPlayer MediaSource using one of two injected factories:
 * progressive for on-demand files, HLS for streams. As a @Singleton, one shared instance holds
 * both factories.
 */
package io.norvaza.core.player.utils

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaSourceUtils @Inject constructor(
    private val progressiveMediaSourceFactory: ProgressiveMediaSource.Factory,
    private val hlsMediaSourceFactory: HlsMediaSource.Factory
) {

    fun buildVodMediaSource(url: String): MediaSource {
        return progressiveMediaSourceFactory.createMediaSource( MediaItem.fromUri(url) )
    }

    /**
     * The URL goes to the HLS factory unchanged, so it must point at an HLS playlist.
     */
    fun buildStreamSource(url: String): MediaSource {
        return hlsMediaSourceFactory.createMediaSource( MediaItem.fromUri(url) )
    }
}
