/*
 * Maps a plain movie list response through mapMovies, which drops items without an IMDb id; a
 * response with no data gives an empty list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

internal object MovieListMapper : Mapper<ItemListResponse<MovieItem>, List<Movie>> {

    override fun fromRequestToResult(data: ItemListResponse<MovieItem>): List<Movie> {
        return data.data?.mapMovies() ?: emptyList()
    }
}
