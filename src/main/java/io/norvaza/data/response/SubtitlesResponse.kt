package io.norvaza.data.response

/**
 * Each item's data maps a language label to a subtitle URL.
 */
data class SubtitlesResponse(
    val data: List<Item?>?,
) {
    data class Item(
        val data: Map<String, String?>?,
    )
}
