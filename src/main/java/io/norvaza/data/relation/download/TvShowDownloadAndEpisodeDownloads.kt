package io.norvaza.data.relation.download

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload

/**
 * A downloaded show row with the downloaded episode rows whose tv show id is the show's id.
 */
data class TvShowDownloadAndEpisodeDownloads(
    val tvShow: TvShowDownload,
    val episodeDownloads: List<EpisodeDownload>,
)
