/*
 * Names the audio track groups the track selector has mapped and forces playback onto a chosen
 * one. getAudio reads the groups of renderer slot AUDIO_RENDERER_INDEX, and changeAudioTrack
 * overrides that same slot. Both work in group order, so name n belongs to group n. Until tracks
 * are mapped, getAudio returns null and changeAudioTrack does nothing.
 */
package io.norvaza.core.player.managers

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.util.Locale
import javax.inject.Inject

class AudioManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector
) {

    /**
     * index is a group position, and track 0 of that group is selected; the renderer is re-enabled
     * in case it had been disabled.
     */
    fun changeAudioTrack(index: Int) {
        trackSelector.currentMappedTrackInfo?.getTrackGroups(AUDIO_RENDERER_INDEX)?.let { rendererTrack ->
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setRendererDisabled(AUDIO_RENDERER_INDEX, false)
                    .clearSelectionOverride(AUDIO_RENDERER_INDEX, rendererTrack)
                    .setSelectionOverride(
                        AUDIO_RENDERER_INDEX,
                        rendererTrack,
                        DefaultTrackSelector.SelectionOverride(index, 0)
                    )
            )
        }
    }

    /**
     * Returns 0 and then each group position plus one: three groups give [0, 1, 2, 3], and no
     * mapped tracks give [0].
     */
    fun getAudioIndexes(): MutableList<Int> {
        return getAudio().run {
            val result = mutableListOf<Int>()
            result.add(0, 0)
            this?.forEachIndexed { index, _ ->
                result.add(index + 1, index + 1)
            }
            result
        }
    }

    fun getAudio(): List<String>? {
        return trackSelector.currentMappedTrackInfo?.getTrackGroups(AUDIO_RENDERER_INDEX)?.let { rendererTracks ->
            rendererTracks
                .toList()
                .mapIndexed { index, subtitleName -> transformAudioName(index, subtitleName) }
                .toMutableList()
        }
    }

    private fun transformAudioName(index: Int, subtitleName: TrackGroup): String {
        // The fallback uses a 1-based number, so position 0 becomes "Audio 1".
        var formattedString = "$DEFAULT_AUDIO_NAME ${index + 1}"
        if (subtitleName.length > 0) {
            // With no language, the fallback "Audio N" passes through decryptLanguage unchanged
            // and stays the name (or becomes "Audio N - label" when a differing label exists).
            val lang = subtitleName.getFormat(0).language ?: formattedString
            val label = subtitleName.getFormat(0).label
            val language = decryptLanguage(lang)
            // An undetermined language keeps the placeholder name
            if (language.lowercase() != "und") {
                // "en" with label "Stereo" gives "English - Stereo", while "en" with label
                // "English" gives just "English".
                formattedString = if (label.isNullOrBlank() || language == label) {
                    language
                } else {
                    "$language - $label"
                }
            }
        }
        // Only the first character is capitalised, so an unknown code "fa" shows as "Fa".
        return formattedString.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
        }
    }

    /**
     * Matching is case-insensitive; unknown codes come back exactly as given.
     */
    private fun decryptLanguage(code: String) = when(code.lowercase()) {
        "ms-ind", "id", "in" -> "Indonesian"
        "no-nob" -> "Norwegian Bokmaal"
        "ar" -> "Arabic"
        "az" -> "Azerbaijani"
        "bg" -> "Bulgarian"
        "bs" -> "Bosnian"
        "cs" -> "Czech"
        "da" -> "Danish"
        "de" -> "German"
        "el" -> "Greek"
        "en" -> "English"
        "es" -> "Spanish"
        "et" -> "Estonian"
        "fi" -> "Finnish"
        "fl" -> "Filipino"
        "fr" -> "French"
        "he" -> "Hebrew"
        "hi" -> "Hindi"
        "hr" -> "Croatian"
        "hu" -> "Hungarian"
        "hy" -> "Armenian"
        "is" -> "Icelandic"
        "it" -> "Italian"
        "ja" -> "Japanese"
        "ka" -> "Georgian"
        "ko" -> "Korean"
        "lt" -> "Lithuanian"
        "lv" -> "Latvian"
        "mn" -> "Mongolian"
        "ms" -> "Malay"
        "ne" -> "Nepali"
        "nl" -> "Dutch"
        "no" -> "Norwegian"
        "pl" -> "Polish"
        "pt" -> "Portuguese"
        "ro" -> "Romanian"
        "ru" -> "Russian"
        "sk" -> "Slovak"
        "sl" -> "Slovenian"
        "sr" -> "Serbian"
        "sv" -> "Swedish"
        "th" -> "Thai"
        "tr" -> "Turkish"
        "uk" -> "Ukrainian"
        "vi" -> "Vietnamese"
        "zh" -> "Chinese"
        "hbs-hrv" -> "Croatian"
        else -> code
    }

    /**
     * Keeps index order, so mapIndexed positions equal the group indexes that SelectionOverride
     * uses.
     */
    private fun TrackGroupArray.toList(): List<TrackGroup> {
        return mutableListOf<TrackGroup>().apply {
            for (i in 0 until length) {
                add(this@toList.get(i))
            }
        }
    }

    companion object {

        private const val DEFAULT_AUDIO_NAME = "Audio"
        /**
         * Audio slot; it must match the player's renderer order.
         */
        private const val AUDIO_RENDERER_INDEX = 1
    }
}
