/*
 * Wraps a libVLC MediaPlayer behind AbsPlayerManager so callers can load a local file or URL,
 * control playback, seek, and switch audio and subtitle tracks. The LibVLC instance is built
 * lazily from subtitle styling options, and the player is built lazily on top of it, so the first
 * call that touches the player creates both. Subtitle files are attached to the current media, and
 * tracks are picked by their position in the lists this class returns. release shuts down the base
 * class, then the player, then the library.
 */
package io.norvaza.core.player.managers

import android.content.Context
import android.net.Uri
import io.norvaza.core.player.AbsPlayerManager
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia
import org.videolan.libvlc.interfaces.IVLCVout
import timber.log.Timber

class VlcPlayerManager(context: Context, private val parameters: SubtitlesParameters) :
    AbsPlayerManager(context) {

    companion object {
        private const val DISABLED_SUBS_INDEX = -1
        private const val DEFAULT_SUBTITLE_NAME = "Subtitles"
        private const val TYPE_SUBTITLES = 0
    }

    /**
     * Subtitle styling is fixed when the library is created, so changing parameters later has no
     * effect on this instance.
     */
    private val libVLC by lazy { LibVLC(context, parameters.toStringArray()) }

    private val mediaPlayer by lazy { MediaPlayer(libVLC) }

    var hasEnded = false

    override val playWhenReady get() = mediaPlayer.isPlaying

    override fun resumePlayer() {
        mediaPlayer.play()
    }

    override fun pausePlayer() {
        mediaPlayer.pause()
    }

    override fun stopPlayer() {
        mediaPlayer.stop()
    }

    fun setEventListener(listener: MediaPlayer.EventListener) {
        mediaPlayer.setEventListener(listener)
    }

    fun prepareFile(path: String) {
        prepare(Media(libVLC, path))
    }

    fun prepareUrl(url: String) {
        prepare(Media(libVLC, Uri.parse(url)))
    }

    /**
     * Load failures are logged and swallowed, so callers get no error signal.
     */
    private fun prepare(media: Media) {
        try {
            setMedia(media)
        } catch (e: Exception) {
            Timber.e(e)
            CrashlyticsUtils.logException(e)
        }
    }

    fun setAudio(audio: Int) {
        mediaPlayer.setAudioTrack(audio)
    }

    /**
     * Returns list positions 0..n-1 matching getAudioTracks, or an empty list when that returns
     * null.
     */
    fun getAudioTrackIndexes(): List<Int> {
        val tracks = getAudioTracks()
        return ArrayList<Int>().also {
            if (tracks != null) {
                for (i in 0 until tracks.size) {
                    it.add(i, i)
                }
            }
        }
    }

    // Track names are shown without the "Disable" entry and only with the text inside the brackets
    fun getAudioTracks(): List<String>? {
        return ArrayList<String>().also {
            if (mediaPlayer.audioTracks != null) {
                for (i in 0 until mediaPlayer.audioTracks.size) {
                    if (mediaPlayer.audioTracks[i].name != "Disable") {
                        // For example, "Track 1 - [English]" becomes "English". A name without
                        // brackets is kept whole, because substringAfter and substringBefore
                        // return the full string when the delimiter is missing.
                        it.add(mediaPlayer.audioTracks[i].name.substringAfter("[").substringBefore("]"))
                    }
                }
            }
        }.ifEmpty { null }
    }

    /**
     * The player holds its own reference to the media once it is set, so this handle is released
     * straight away.
     */
    private fun setMedia(media: Media) {
        mediaPlayer.media = media
        media.release()
    }

    fun initAspectRatio() {
        // Builds a "width:height" string from the current video track, for example "1920:1080".
        mediaPlayer.aspectRatio = "${mediaPlayer.currentVideoTrack?.width}:${mediaPlayer.currentVideoTrack?.height}"
    }

    fun setVideoScale(scale: Float) {
        mediaPlayer.scale = scale
    }

    fun getVideoWidth() = mediaPlayer.currentVideoTrack?.width ?: 0

    fun setAspectRatio(aspect: String) {
        mediaPlayer.aspectRatio = aspect
    }

    fun addRemoteSubtitles(subtitles: List<String>) {
        subtitles.forEach { subtitle ->
            mediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, Uri.parse(subtitle), false)
        }
    }

    fun addLocalSubtitles(subtitles: List<String>) {
        subtitles.forEach { subtitle ->
            mediaPlayer.addSlave(TYPE_SUBTITLES, subtitle, false)
        }
    }

    /**
     * When the duration is known, the position is clamped to 0..duration-1. With duration 10000,
     * 12000 becomes 9999 and -500 becomes 0. An unknown duration of 0 passes the value through
     * unchanged.
     */
    fun setCurrentPosition(pos: Long) {
        mediaPlayer.time =
            if (getDuration() > 0) pos.limitedBy(0L, getDuration().dec()) else pos
    }

    fun getCurrentPosition() = mediaPlayer.time

    fun getDuration() = mediaPlayer.media?.duration.orZero()

    fun getVlcVout(): IVLCVout = mediaPlayer.vlcVout

    /**
     * The clamping in setCurrentPosition keeps forward and rewind inside the media.
     */
    fun forward(delta: Long) {
        setCurrentPosition(getCurrentPosition() + delta)
    }

    fun rewind(delta: Long) {
        setCurrentPosition(getCurrentPosition() - delta)
    }

    /**
     * The index is a position in spuTracks, in the same order as getSubtitles, and it is mapped to
     * that track's id. An out-of-range index switches subtitles off.
     */
    fun enableSubtitles(index: Int) {
        mediaPlayer.spuTrack = mediaPlayer.spuTracks?.getOrNull(index)?.id ?: DISABLED_SUBS_INDEX
    }

    fun disableSubtitles() {
        mediaPlayer.spuTrack = DISABLED_SUBS_INDEX
    }

    /**
     * "Track 1 - [English]" splits into ["Track 1", "[English]"], takes the second part, and then
     * has its brackets stripped to give "English".
     */
    fun getSubtitles(): List<String> {
        return mediaPlayer.spuTracks
            ?.map { description ->
                description.name.split(" - ")
            }
            ?.mapIndexed { index, subtitleName -> transformSubtitleName(index, subtitleName) }
            ?.map { name ->
                name.replace(Regex("""\[|\]"""), "")
            }
            ?: emptyList()
    }

    /**
     * The player is released before the LibVLC instance it was built from.
     */
    override fun release() {
        super.release()
        mediaPlayer.release()
        libVLC.release()
    }

    // Picks a display label from the " - " separated parts of a track name
    private fun transformSubtitleName(index: Int, subtitleName: List<String?>) = when {
        "[${subtitleName.getOrNull(0)}]" == subtitleName.getOrNull(1) -> subtitleName.getOrNull(1)
            ?: subtitleName.firstOrNull() ?: ""

        // If the first part contains "Track", the second part is used. Otherwise the label falls
        // back to "Subtitles <index>".
        subtitleName.getOrNull(0)
            ?.contains("Track")!! -> subtitleName.getOrNull(1) ?: ""

        else -> "$DEFAULT_SUBTITLE_NAME $index"
    }

    fun isReleased() = mediaPlayer.isReleased

    data class SubtitlesParameters(
        val bgOpacity: Float,
        val color: Int,
        val fontSize: Int,
    ) {

        companion object {
            private const val MAX_OPACITY = 255
        }

        /**
         * Opacity from 0..1 is scaled to 0..255 and truncated, so 0.5 gives 127. Color keeps only
         * its low 24 bits, which drops alpha, and is written as a decimal number.
         */
        fun toStringArray(): ArrayList<String> {
            return arrayListOf(
                "--freetype-background-opacity=${(bgOpacity.times(MAX_OPACITY)).toInt()}",
                "--freetype-rel-fontsize=$fontSize",
                "--freetype-color=${color and 0xFFFFFF}",
                "--freetype-shadow-opacity=0",
            )
        }
    }
}
