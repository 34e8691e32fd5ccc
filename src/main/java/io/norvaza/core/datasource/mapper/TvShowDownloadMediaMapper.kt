/*
 * Fills the episode download given at construction with the secure media link and a detected media
 * type from a media response, and returns that same object.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

internal class TvShowDownloadMediaMapper(
    private val episode: EpisodeDownload
) : Mapper<MediaResponse, EpisodeDownload> {

    override fun fromRequestToResult(data: MediaResponse): EpisodeDownload {
        // Each call overwrites the held episode in place; a response without data sets mediaUrl to
        // null.
        return episode.apply {
            val mediaUrl = data.data?.secureLink
            this.mediaUrl = mediaUrl
            mediaType = detectMediaType(mediaUrl, data.data?.info?.formatName)
        }
    }
}
