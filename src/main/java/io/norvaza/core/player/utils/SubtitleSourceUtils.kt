/*
 * Builds single-sample ExoPlayer media sources for subtitle tracks from a Subtitles entity, one
 * method for remote URLs and one for downloaded files. Each method parses the URL and sets the
 * MIME type, selection flags of -1 and the language on a SubtitleConfiguration. It then hands that
 * configuration to the matching injected factory with an unset duration.
 */
package io.norvaza.core.player.utils

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.util.MimeTypes
import io.norvaza.core.di.module.FileMediaSourceFactory
import io.norvaza.core.di.module.HttpMediaSourceFactory
import io.norvaza.data.entity.Subtitles
import javax.inject.Inject

class SubtitleSourceUtils @Inject constructor(
    @HttpMediaSourceFactory
    private val httpFactory: SingleSampleMediaSource.Factory,
    @FileMediaSourceFactory
    private val fileFactory: SingleSampleMediaSource.Factory
) {

    companion object {
        private const val VTT_SUBTITLE_TYPE = ".vtt"
    }

    fun buildMediaSource(subtitles: Subtitles): SingleSampleMediaSource {
        val uri = Uri.parse(subtitles.url)
        val subs = MediaItem.SubtitleConfiguration.Builder(uri).apply {
            // Only a URL ending exactly in ".vtt" is treated as WebVTT, so "a.vtt?x=1" or "A.VTT"
            // falls through to SubRip.
            setMimeType( if (subtitles.url.endsWith(VTT_SUBTITLE_TYPE)) MimeTypes.TEXT_VTT else MimeTypes.APPLICATION_SUBRIP )
            setSelectionFlags(-1)
            setLanguage(subtitles.language)
        }
        return httpFactory.createMediaSource(subs.build(), C.TIME_UNSET)
    }

    fun buildMediaDownloadedMediaSource(subtitles: Subtitles): SingleSampleMediaSource {
        val uri = Uri.parse(subtitles.url)
        val subs = MediaItem.SubtitleConfiguration.Builder(uri).apply {
            // Downloaded subtitles are always typed as SubRip, whatever the file extension.
            setMimeType(MimeTypes.APPLICATION_SUBRIP)
            setSelectionFlags(-1)
            setLanguage(subtitles.language)
        }
        return fileFactory.createMediaSource(subs.build(), C.TIME_UNSET)
    }

}
