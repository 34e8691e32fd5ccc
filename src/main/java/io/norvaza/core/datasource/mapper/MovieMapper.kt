/*
 * MovieMapper reads the movie infos of a category range response. The shared mapMovieDownload and
 * mapMovies turn raw MovieItems into MovieDownload entities, which are returned as Movie results.
 * The id helpers join movie ids with toComaString.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem

internal object MovieMapper : Mapper<CategoryItemRangeResponse<MovieItem>, List<Movie>> {

    override fun fromRequestToResult(data: CategoryItemRangeResponse<MovieItem>): List<Movie> {
        return data.data?.infos?.mapMovies() ?: emptyList()
    }

    fun toIds(
        movies: Collection<Movie>
    ): String = movies.map(Movie::id).toComaString()

    fun idsToString(ids: Collection<String>): String = ids.toComaString()
}

/**
 * Runtime text is read as whole minutes. "90" passes 90 to TimeUtils.minsToMills, while "1h 30" or
 * a missing runtime fails toIntOrNull.
 */
internal fun mapMovieDownload(data: MovieItem?): MovieDownload? {
    // -1 marks an unknown runtime
    val duration: Long = data
        ?.meta
        ?.runtime
        ?.toIntOrNull()
        ?.let { TimeUtils.minsToMills(it) } ?: -1L

    // The IMDb id becomes the entity id, so a null item or one without imdbId maps to null.
    return data
        ?.imdbId
        ?.let {
            // Progress comes from the watch history measured against the computed duration. Rank
            // and votes that aren't numeric become null.
            MovieDownload(
                id = it,
                title = data.title ?: "",
                imageUrl = data.meta?.poster,
                bannerUrl = data.meta?.fanart,
                duration = duration,
                newProgress = data.history?.data.getProgress(duration),
                description = data.meta?.plot ?: "",
                releaseYear = data.meta?.year,
                imdbRating = data.meta?.rank?.toFloatOrNull(),
                imdbVotes = data.meta?.votes?.toIntOrNull(),
                creator = data.meta?.creator,
                writer = data.meta?.writer,
                cast = data.meta?.cast,
                director = data.meta?.director,
                genres = data.meta?.genres,
                trailerUrl = data.meta?.trailer,
                userRating = data.userRating,
                isFavorite = data.isFavorite ?: false,
                ageRate = data.meta?.mppa.toAgeRating()
            )
        }
}

/**
 * Items that mapMovieDownload rejects are dropped, so the output can be shorter than the input.
 */
internal fun List<MovieItem>.mapMovies(): List<Movie> {
    return this
        .mapNotNull { mapMovieDownload(it) }
}
