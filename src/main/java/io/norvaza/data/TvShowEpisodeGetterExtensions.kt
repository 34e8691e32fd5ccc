package io.norvaza.data

import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow

/*
 * The episode picks of TvShowExtensions in call form. They live apart from the plain functions of
 * the same names, whose compiled signatures are the same.
 */

fun TvShow.getAllEpisodes(): MutableList<Episode> = allEpisodes

fun TvShowDownload.getAllEpisodes(): MutableList<EpisodeDownload> = allEpisodes

fun TvShow.getRecentEpisode(): Episode? = recentEpisode
