/*
 * Maps the first TV show item of a list response with mapTvShow, and returns
 * EmptyEntity.emptyTvShow when there is no item or no result.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

object SingleTvShowMapper : Mapper<ItemListResponse<TvShowItem>, TvShow> {

    override fun fromRequestToResult(data: ItemListResponse<TvShowItem>): TvShow {
        return mapTvShow(data.data?.firstOrNull()) ?: EmptyEntity.emptyTvShow
    }
}
