package io.norvaza.data.entity.download.tvshow

import io.norvaza.data.entity.tvshow.Season

/**
 * The parent gets its own copy of episodesDownload, as TvShowDownload does with its seasons.
 */
class SeasonDownload(
    override val index: Int,
    override val number: Int,
    val episodesDownload: MutableList<EpisodeDownload>,
) : Season(index, number, episodesDownload.toMutableList())
