/*
 * Builds a MovieDownload from only the first movie item of a list response and ignores any later
 * items. A null result falls back to EmptyEntity.emptyMovieDownload.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

object SingleMovieDownloadMapper : Mapper<ItemListResponse<MovieItem>, MovieDownload> {

    override fun fromRequestToResult(data: ItemListResponse<MovieItem>): MovieDownload {
        return mapMovieDownload(data.data?.firstOrNull()) ?: EmptyEntity.emptyMovieDownload
    }
}
