/*
 * Maps a plain list response of TvShowItem entries to TvShow entities through mapTvShows, and
 * returns an empty list when the response has no data.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

object TvShowListMapper :
    Mapper<ItemListResponse<TvShowItem>, List<TvShow>> {

    override fun fromRequestToResult(data: ItemListResponse<TvShowItem>): List<TvShow> =
        data.data?.let { mapTvShows(it) } ?: emptyList()

}
