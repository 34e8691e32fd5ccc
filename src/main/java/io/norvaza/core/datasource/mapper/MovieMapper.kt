package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem

internal object MovieMapper : Mapper<CategoryItemRangeResponse<MovieItem>, List<Movie>> {

    override fun fromRequestToResult(data: CategoryItemRangeResponse<MovieItem>): List<MovieDownload> {
        // Either a missing data or a missing infos gives an empty list.
        return data.data?.infos?.mapMovies() ?: emptyList()
    }

    /**
     * Joins the movie ids with toComaString, in collection order.
     */
    fun toIds(
        movies: Collection<Movie>
    ): String = movies.map(Movie::id).toComaString()

    fun idsToString(ids: Collection<String>): String = ids.toComaString()
}
