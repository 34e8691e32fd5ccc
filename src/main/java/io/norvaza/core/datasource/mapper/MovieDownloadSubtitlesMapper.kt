/*
 * Replaces the subtitles of the MovieDownload given to the constructor with those from a subtitles
 * response, and returns that instance. A null result from mapSubtitles becomes an empty list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.response.SubtitlesResponse

internal class MovieDownloadSubtitlesMapper(
    private val movie: MovieDownload
) : Mapper<SubtitlesResponse, MovieDownload> {

    override fun fromRequestToResult(data: SubtitlesResponse): MovieDownload {
        movie.subtitlesList = mapSubtitles(data) ?: emptyList()
        return movie
    }
}
