/*
 * Turns a subtitles response into Subtitles pairs of key and value, reading only the first
 * element's entries.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.response.SubtitlesResponse

fun mapSubtitles(data: SubtitlesResponse): List<Subtitles>? {
    return data.data?.firstOrNull()?.data?.mapNotNull {
        // Entries with a null value are skipped, and missing data anywhere in the chain returns
        // null.
        return@mapNotNull Subtitles(it.key, it.value ?: return@mapNotNull null)
    }
}
