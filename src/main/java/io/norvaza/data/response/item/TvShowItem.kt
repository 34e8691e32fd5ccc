/*
 * One show as the server sends it: details in meta, an optional per-season episode list in
 * metaEpisodes, and watch history in history.
 */
package io.norvaza.data.response.item

import io.norvaza.data.response.history.TvShowHistoryItem

/**
 * seasonsIndexes and episodesPerSeason are paired by position. metaEpisodes is sent only by the
 * full show requests; episode released is epoch seconds as a string.
 */
data class TvShowItem(
    val imdbId: String?,
    val title: String?,
    val isFavorite: Boolean?,
    val rating: Int?,
    val meta: Meta?,
    val metaEpisodes: List<Season?>?,
    val history: TvShowHistoryItem?,
) {
    /**
     * Reading seasonsIndexes[i] together with episodesPerSeason[i] gives one season. For example,
     * [1, 2] with [10, 8] means season 1 has 10 episodes and season 2 has 8. Either list, or any
     * element in it, may be null.
     */
    data class Meta(
        val poster: String?,
        val fanart: String?,
        val runtime: String?,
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
        val seasonsIndexes: List<Int?>?,
        val episodesPerSeason: List<Int?>?,
    )

    /**
     * A season's number with its episodes; entries in the episode list may be null.
     */
    data class Season(
        val seasonNumber: Int?,
        val episodes: List<Episode?>?,
    ) {
        data class Episode(
            val episode: Int?,
            val title: String?,
            val plot: String?,
            val duration: Int?,
            val released: String?,
            val screenshot: String?,
        )
    }
}
