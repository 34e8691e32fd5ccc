/*
 * Produces a TvShowDownload from the first TV show item of a list response by mapping it with
 * mapTvShow and then calling copyAsTvShowDownload. A null at either step gives
 * EmptyEntity.emptyTvShowDownload.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.copyAsTvShowDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

object SingleTvShowDownloadMapper : Mapper<ItemListResponse<TvShowItem>, TvShowDownload> {

    override fun fromRequestToResult(data: ItemListResponse<TvShowItem>): TvShowDownload {
        return mapTvShow(data.data?.firstOrNull())
            ?.copyAsTvShowDownload() ?: EmptyEntity.emptyTvShowDownload

    }
}
