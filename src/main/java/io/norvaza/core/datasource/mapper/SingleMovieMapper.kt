/*
 * Maps the first movie item of a list response through mapMovieDownload, and returns
 * EmptyEntity.emptyMovie when there is no item or no result.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

object SingleMovieMapper : Mapper<ItemListResponse<MovieItem>, Movie> {

    override fun fromRequestToResult(data: ItemListResponse<MovieItem>): Movie {
        return mapMovieDownload(data.data?.firstOrNull()) ?: EmptyEntity.emptyMovie
    }
}
