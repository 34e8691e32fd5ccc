package io.norvaza.data.relation.tvshow

import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow

/**
 * A show row with the episode rows whose tv show id is the show's id.
 */
data class TvShowAndEpisodes(
    val tvShow: TvShow,
    val episodes: List<Episode>,
)
