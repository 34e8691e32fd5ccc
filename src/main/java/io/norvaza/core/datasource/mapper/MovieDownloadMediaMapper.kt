/*
 * Writes the secure link from a media response into the MovieDownload given to the constructor,
 * and returns that same instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

internal class MovieDownloadMediaMapper(
    private val movie: MovieDownload
) : Mapper<MediaResponse, MovieDownload> {

    override fun fromRequestToResult(data: MediaResponse): MovieDownload {
        val secureLink = data.data?.secureLink
        movie.mediaUrl = secureLink
        // The media type is detected from the link together with the format name the response
        // reports.
        movie.mediaType = detectMediaType(link = secureLink, info = data.data?.info?.formatName)
        return movie
    }
}
