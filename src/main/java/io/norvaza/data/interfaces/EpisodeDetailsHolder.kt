/*
 * Read-only episode fields; only the two numbers and the show title are non-null.
 */
package io.norvaza.data.interfaces

import java.util.Date

interface EpisodeDetailsHolder {
    val seasonNumber: Int
    val episodeNumber: Int
    val description: String?
    val date: Date?
    val imageUrl: String?
    val tvShowTitle: String
    val tvShowImageUrl: String?
}
