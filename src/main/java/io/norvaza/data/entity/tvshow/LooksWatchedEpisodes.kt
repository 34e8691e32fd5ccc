/*
 * Serializable value holding two episode counts and an optional first watched history entry, which
 * defaults to null.
 */
package io.norvaza.data.entity.tvshow

import io.norvaza.data.response.history.TvShowHistoryItem
import java.io.Serializable

data class LooksWatchedEpisodes(
    val episodes: Int,
    val fullWatchedEpisodes: Int,
    val firstWatchedEpisode: TvShowHistoryItem.Data? = null,
) : Serializable
