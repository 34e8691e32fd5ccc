/*
 * Shape of one movie as the server sends it: identity and user state at the top, details in meta,
 * and playback history in history. The HistoryData is wrapped in an ItemResponse, so the seconds
 * watched sit at history.data.seconds. Either of those levels may be null.
 */
package io.norvaza.data.response.item

import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.history.HistoryData

/**
 * runtime (minutes), rank and votes come as strings; mppa is the age rating label.
 */
data class MovieItem(
    val imdbId: String?,
    val title: String?,
    val isFavorite: Boolean?,
    val userRating: Int?,
    val meta: Meta?,
    val history: ItemResponse<HistoryData?>?,
) {
    data class Meta(
        val runtime: String?,
        val poster: String?,
        val fanart: String?,
        val plot: String?,
        val year: Int?,
        val rank: String?,
        val votes: String?,
        val creator: String?,
        val writer: String?,
        val cast: String?,
        val director: String?,
        val genres: String?,
        val trailer: String?,
        val mppa: String?,
    )
}
