/*
 * Maps a category range response to TvShow entities by reading the infos list inside its data, and
 * returns an empty list when either level is null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.TvShowItem

object TvShowMapper :
    Mapper<CategoryItemRangeResponse<TvShowItem>, List<TvShow>> {

    override fun fromRequestToResult(data: CategoryItemRangeResponse<TvShowItem>): List<TvShow> =
        data.data?.infos?.let { mapTvShows(it) } ?: emptyList()

    /**
     * Both helpers join strings with toComaString, and toIds first takes each show's id.
     */
    fun toIds(tvShows: Collection<TvShow>): String = tvShows.map { it.id }.toComaString()

    fun idsToString(ids: Collection<String>): String = ids.toComaString()

}
