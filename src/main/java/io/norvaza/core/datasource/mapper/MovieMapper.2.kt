package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.response.item.MovieItem

/**
 * Returns null when the item is null or has no imdbId, which becomes the download id. A missing or
 * non-numeric runtime leaves duration at -1, and that same value is passed to getProgress.
 */
internal fun mapMovieDownload(data: MovieItem?): MovieDownload? {
    // -1 marks an unknown runtime
    val duration: Long = data
        ?.meta
        ?.runtime
        ?.toIntOrNull()
        ?.let { TimeUtils.minsToMills(it) } ?: -1L

    return data
        ?.imdbId
        ?.let {
            MovieDownload(
                id = it,
                name = data.title ?: "",
                picture = data.meta?.poster,
                cover = data.meta?.fanart,
                duration = duration,
                seenDuration = data.history?.data.getProgress(duration),
                plot = data.meta?.plot ?: "",
                released = data.meta?.year,
                rating = data.meta?.rank?.toFloatOrNull(),
                votes = data.meta?.votes?.toIntOrNull(),
                creator = data.meta?.creator,
                writer = data.meta?.writer,
                cast = data.meta?.cast,
                director = data.meta?.director,
                genres = data.meta?.genres,
                trailer = data.meta?.trailer,
                userRating = data.userRating,
                isFavorite = data.isFavorite ?: false,
                mppa = data.meta?.mppa.toAgeRating()
            )
        }
}

/**
 * Items without an imdbId are dropped, so the result can be shorter than the input. Order is kept.
 */
internal fun mapMovies(data: List<MovieItem>): List<MovieDownload> {
    return data
        .mapNotNull { mapMovieDownload(it) }
}
