/*
 * The episode itself sits two levels down at meta.episode, beside the show-level title and
 * pictures. history uses the same TvShowHistoryItem shape as a full show, and every field is
 * nullable.
 */
package io.norvaza.data.response.item

import io.norvaza.data.response.history.TvShowHistoryItem

/**
 * One episode with its show's title and pictures; released is "yyyy-MM-dd'T'HH:mm:ss".
 */
data class TvShowEpisodeItem(
    val imdbId: String?,
    val meta: Meta?,
    val history: TvShowHistoryItem?,
) {
    data class Meta(
        val title: String?,
        val poster: String?,
        val fanart: String?,
        val episode: Episode?,
    )

    data class Episode(
        val season: Int?,
        val episode: Int?,
        val duration: Int?,
        val title: String?,
        val plot: String?,
        val screenshot: String?,
        val released: String?,
    )
}
