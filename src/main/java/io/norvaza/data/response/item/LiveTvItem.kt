package io.norvaza.data.response.item

import io.norvaza.data.response.epg.EpgProgram

/**
 * now holds the current program under "now" and the following one under "next".
 */
data class LiveTvItem(
    val id: String?,
    val name: String?,
    val logo: String?,
    val isFavorite: Boolean?,
    val now: Map<String, EpgProgram?>?,
)
