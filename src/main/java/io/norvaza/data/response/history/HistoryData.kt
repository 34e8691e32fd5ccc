package io.norvaza.data.response.history

/**
 * Playback history of one item: seconds watched, and watched set once it was finished.
 */
data class HistoryData(
    val seconds: Int?,
    val watched: Any?,
)
