package io.norvaza.data.response.history

import java.io.Serializable

/**
 * Playback history of one item: seconds watched, and watched set once it was finished.
 */
data class HistoryData(
    val seconds: Int?,
    val watched: Any?,
) : Serializable
