/*
 * Writes the media link and the detected media type onto the episode given at construction. It
 * then returns that same episode instance rather than building a new one.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class TvShowMediaMapper(
    private val episode: Episode
) : Mapper<MediaResponse, Episode> {
    override fun fromRequestToResult(data: MediaResponse): Episode {
        val url: String? = data.data?.secureLink

        // A missing data block leaves the link null, and that null is also passed to media type
        // detection.
        episode.mediaUrl = url

        episode.mediaType = detectMediaType(
            link = url,
            info = data.data?.info?.formatName
        )

        return episode
    }
}
