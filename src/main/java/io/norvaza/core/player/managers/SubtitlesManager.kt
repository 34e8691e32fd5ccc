/*
 * Lists the text track groups mapped by the track selector as readable names, and turns subtitles
 * on at a chosen group or off. getSubtitles and enableSubtitles both work on renderer slot
 * TEXT_RENDERER_INDEX in group order, so name n belongs to group n. disableSubtitles only switches
 * the renderer off; enableSubtitles switches it back on while installing a fresh override. Before
 * tracks are mapped, getSubtitles returns null and enableSubtitles does nothing.
 */
package io.norvaza.core.player.managers

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.util.Locale
import javax.inject.Inject

class SubtitlesManager @Inject constructor(
    private val trackSelector: DefaultTrackSelector
) {

    /**
     * index is a group position; track 0 of that group is chosen after any prior override for
     * these groups is cleared.
     */
    fun enableSubtitles(index: Int) {
        trackSelector.currentMappedTrackInfo?.getTrackGroups(TEXT_RENDERER_INDEX)?.let { rendererTrack ->
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setRendererDisabled(TEXT_RENDERER_INDEX, false)
                    .clearSelectionOverride(TEXT_RENDERER_INDEX, rendererTrack)
                    .setSelectionOverride(
                        TEXT_RENDERER_INDEX,
                        rendererTrack,
                        DefaultTrackSelector.SelectionOverride(index, 0)
                    )
            )
        }
    }

    /**
     * Only the disabled flag changes; selection overrides are kept in the parameters.
     */
    fun disableSubtitles() {
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setRendererDisabled(TEXT_RENDERER_INDEX, true)
        )
    }

    /**
     * One name per group, in group order, or null when nothing is mapped yet.
     */
    fun getSubtitles(): List<String>? {
        return trackSelector.currentMappedTrackInfo?.getTrackGroups(TEXT_RENDERER_INDEX)?.let { rendererTracks ->
            rendererTracks
                .toList()
                .mapIndexed { index, subtitleName -> transformSubtitleName(index, subtitleName) }
        }
    }

    private fun transformSubtitleName(index: Int, subtitleName: TrackGroup): String {
        // The fallback numbers groups from 1, so position 2 becomes "Subtitles 3".
        var formattedString = "$DEFAULT_SUBTITLES_NAME ${index + 1}"
        if (subtitleName.length > 0) {
            // A missing language feeds the fallback through decryptLanguage, which returns it
            // unchanged, so "Subtitles N" remains, with any differing label appended.
            val lang = subtitleName.getFormat(0).language ?: formattedString
            val label = subtitleName.getFormat(0).label
            val language = decryptLanguage(lang)
            // An undetermined language keeps the placeholder name
            if (!language.equals("Und", ignoreCase = true)) {
                // "fr" with label "SDH" gives "French - SDH"; a label that is blank or equal to
                // the name is dropped.
                formattedString = if (label.isNullOrBlank() || language == label) {
                    language
                } else {
                    "$language - $label"
                }
            }
        }
        // Capitalises the first character only; the other characters keep their case.
        return formattedString.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
    }

    /**
     * Lookup is case-insensitive; unmapped codes are returned unchanged, in their original case.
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
     * Copies groups in index order, so mapIndexed positions match the group indexes that
     * enableSubtitles passes to SelectionOverride.
     */
    private fun TrackGroupArray.toList(): List<TrackGroup> {
        return mutableListOf<TrackGroup>().apply {
            for (i in 0 until length) {
                add(this@toList.get(i))
            }
        }
    }

    companion object {

        private const val DEFAULT_SUBTITLES_NAME = "Subtitles"
        /**
         * Renderer slot read and overridden here; it must match the player's renderer order (the
         * default renderers: video, audio, text).
         */
        private const val TEXT_RENDERER_INDEX = 2
    }
}
