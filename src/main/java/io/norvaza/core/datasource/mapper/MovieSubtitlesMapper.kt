/*
 * Sets the subtitles list on the Movie passed to the constructor from a subtitles response, and
 * returns that same mutated instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.response.SubtitlesResponse

class MovieSubtitlesMapper(private val movie: Movie) : Mapper<SubtitlesResponse, Movie> {

    override fun fromRequestToResult(data: SubtitlesResponse): Movie {
        // A null result from mapSubtitles is stored as an empty list.
        movie.subtitlesList = mapSubtitles(data) ?: emptyList()
        return movie
    }

}
