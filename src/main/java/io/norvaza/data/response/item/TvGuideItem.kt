package io.norvaza.data.response.item

import io.norvaza.data.response.epg.EpgProgram

/**
 * A channel with its whole program guide in full.
 */
data class TvGuideItem(
    val id: String?,
    val name: String?,
    val logo: String?,
    val isFavorite: Boolean?,
    val full: List<EpgProgram?>?,
)
