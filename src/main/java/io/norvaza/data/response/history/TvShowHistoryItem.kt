package io.norvaza.data.response.history

import java.io.Serializable

/**
 * History of a show: data holds one entry per played episode, recent the last played one.
 */
data class TvShowHistoryItem(
    val data: Map<String, Data?>?,
    val recent: Data?,
) {
    data class Data(
        val season: Int?,
        val episode: Int?,
        val seconds: Int?,
        val looksWatched: Boolean?,
        val watched: Any?,
    ) : Serializable
}
