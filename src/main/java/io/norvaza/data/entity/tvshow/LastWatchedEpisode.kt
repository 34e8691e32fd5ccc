/*
 * Serializable value that groups three integers, season, episodes and lastEpisode, and compares
 * them by value.
 */
package io.norvaza.data.entity.tvshow

import java.io.Serializable

data class LastWatchedEpisode(
    val season: Int,
    val episodes: Int,
    val lastEpisode: Int,
) : Serializable {
    private companion object {
        const val serialVersionUID: Long = 9124838123L
    }
}
