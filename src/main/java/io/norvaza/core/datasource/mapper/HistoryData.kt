/*
 * Holds season, episode and watched state built from show history.
 */
package io.norvaza.core.datasource.mapper

data class HistoryData(
    val season: Int,
    val episode: Int,
    val looksWatched: Boolean,
)
