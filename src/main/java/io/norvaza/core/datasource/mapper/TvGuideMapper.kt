/*
 * Converts a TV guide list response into LiveTv channels, each carrying its programs ordered by
 * start time. Items pass from fromRequestToResult to mapTvGuideItemToLiveTv, and each program then
 * goes through mapProgram.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvGuideItem

internal object TvGuideMapper : Mapper<ItemListResponse<TvGuideItem>, List<LiveTv>> {

    override fun fromRequestToResult(data: ItemListResponse<TvGuideItem>): List<LiveTv> {
        // A null list gives an empty result, and null items or items without an id are dropped.
        return data.data?.mapNotNull { mapTvGuideItemToLiveTv(it) } ?: emptyList()
    }

    private fun mapTvGuideItemToLiveTv(tvGuideItem: TvGuideItem?): LiveTv? {
        return tvGuideItem?.run {
            val id = this.id ?: return null

            LiveTv(
                id = id,
                title = name.orEmpty(),
                imageUrl = logo,
                isFavorite = isFavorite ?: false,
                programs = full
                    ?.sortedBy { program -> program?.start?.let { TimeUtils.getDate(it, "yyyyMMddHHmmss") } }
                    ?.map { mapProgram(it) }
                    ?.toMutableList()
                    ?: mutableListOf()
            )
        }
    }
}
