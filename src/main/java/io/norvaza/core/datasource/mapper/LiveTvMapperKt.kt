/*
 * Builds one LiveTv from a raw item and fills in defaults for missing fields.
 */
@file:JvmName("LiveTvMapperKt")

package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.item.LiveTvItem

private const val NOW = "now"
private const val NEXT = "next"

internal fun mapLiveTv(data: LiveTvItem?): LiveTv? {
    data ?: return null
    // A missing item or id gives null, and the list mapping drops that null.
    val id = data.id ?: return null
    // programs holds two mapProgram results: the "now" entry first, then the "next" entry.
    return LiveTv(
        id = id,
        title = data.name ?: "",
        imageUrl = data.logo,
        isFavorite = data.isFavorite ?: false,
        programs = arrayListOf(
            mapProgram(data.now?.get(NOW)),
            mapProgram(data.now?.get(NEXT))
        )
    )
}
