/*
 * Copies the secure media link from a media response onto the Movie passed to the constructor,
 * then mutates and returns that same instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class MovieMediaMapper(
    private val movie: Movie
) : Mapper<MediaResponse, Movie> {
    override fun fromRequestToResult(data: MediaResponse): Movie {
        movie.mediaUrl = data.data?.secureLink
        // This reads the mediaUrl set just above, so the two assignments must stay in this order.
        movie.mediaType = detectMediaType(movie.mediaUrl, data.data?.info?.formatName)
        return movie
    }

}
