package io.norvaza.data

import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.lastWatchedEpisode as lastWatchedEpisodeOf

/*
 * The episode picks of TvShowExtensions as plain functions. TvShow's own lastWatchedEpisode
 * property hides the extension of that name, which is reached here through the import alias.
 */

fun getAllEpisodes(tvShow: TvShow): MutableList<Episode> = tvShow.allEpisodes

fun getRecentEpisode(tvShow: TvShow): Episode? = tvShow.recentEpisode

fun getLastWatchedEpisode(tvShow: TvShow): Episode? = tvShow.lastWatchedEpisodeOf
