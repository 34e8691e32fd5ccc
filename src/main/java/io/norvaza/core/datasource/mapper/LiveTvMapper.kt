/*
 * Turns a live-TV list response into LiveTv entities through mapLiveTv, and joins ids into one
 * string with toComaString.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

internal object LiveTvMapper : Mapper<ItemListResponse<LiveTvItem>, List<LiveTv>> {

    override fun fromRequestToResult(data: ItemListResponse<LiveTvItem>): List<LiveTv> {
        // Items that mapLiveTv rejects are dropped, and a response with no data list gives an
        // empty list.
        return data.data?.mapNotNull { mapLiveTv(it) } ?: emptyList()
    }

    fun idsToString(epgList: Collection<String>): String = epgList.toComaString()

    fun toIds(tvList: Collection<LiveTv>): String = tvList.map(LiveTv::id).toComaString()
}
