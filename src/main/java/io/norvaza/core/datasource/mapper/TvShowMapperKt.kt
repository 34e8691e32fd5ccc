/*
 * Converts TvShowItem responses into TvShow entities. mapTvShows drops every item that mapTvShow
 * rejects. mapTvShow sorts the seasons and builds each one through mapSeason and mapEpisode,
 * attaching the matching history entry to each episode. When there is no episode data, it builds
 * empty seasons from the season indexes instead. The same history data also feeds the last-watched
 * summary and the looks-watched counts.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.notNull
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.LooksWatchedEpisodes
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.response.history.TvShowHistoryItem
import io.norvaza.data.response.item.TvShowItem

internal fun mapTvShows(data: List<TvShowItem>): List<TvShow> = data.mapNotNull { item ->
    mapTvShow(item)
}

internal fun mapTvShow(data: TvShowItem?): TvShow? = data?.run {

    // An item without an imdbId yields null, and mapTvShows then drops it from the list.
    val id = imdbId ?: return@run null

    val title = title.orEmpty()

    val poster = meta?.poster
    val fanart = meta?.fanart

    // Seasons are sorted by seasonNumber, so the index passed to mapSeason is the season's
    // position in that sorted order, not its number.
    var seasons = metaEpisodes
        ?.filterNotNull()
        ?.sortedBy { it.seasonNumber }
        ?.mapIndexed { index, season ->
            mapSeason(id, title, poster, fanart, index, season, history?.data?.values?.filterNotNull())
        }
        .orEmpty()

    // Without episode data, build empty seasons from the season indexes
    if (seasons.isEmpty()) {
        seasons = meta?.seasonsIndexes?.mapIndexed { index, number ->
            Season(index, number ?: 0, mutableListOf())
        }.orEmpty()
    }

    TvShow(
        id, title, poster, fanart,
        duration = meta?.runtime?.toIntOrNull()?.let { TimeUtils.minsToMills(it) } ?: -1L,
        description = meta?.plot.orEmpty(),
        releaseYear = meta?.year,
        imdbRating = meta?.rank?.toFloatOrNull(),
        imdbVotes = meta?.votes?.toIntOrNull(),
        creator = meta?.creator,
        writer = meta?.writer,
        cast = meta?.cast,
        director = meta?.director,
        genres = meta?.genres,
        trailerUrl = meta?.trailer,
        isFavorite = isFavorite ?: false,
        userRating = rating,
        ageRating = meta?.mppa.toAgeRating(),
        seasonsCount = seasons.lastOrNull()?.number ?: 0,
        seasons = seasons.toMutableList(),
        lastWatchedEpisode = mapLastWatchedEpisode(this),
        recentEpisodeCoordinates = history?.recent?.let { recent ->
            Coordinates(
                recent.season ?: return@let null,
                recent.episode ?: return@let null
            )
        },
        looksWatchedEpisodes = mapLooksWatchedEpisodes(this)
    )
}

private fun mapLooksWatchedEpisodes(item: TvShowItem): LooksWatchedEpisodes {
    // The total is the sum of episodesPerSeason with nulls counted as 0, so [10, null, 8] gives
    // 18.
    val episodesCount = item.meta?.episodesPerSeason?.fold(0) { acc, i ->
        acc + (i ?: 0)
    } ?: 0
    val items = item.history?.data?.values?.filterNotNull()
    val looksWatchedCount = items?.count { it.looksWatched == true } ?: 0
    return LooksWatchedEpisodes(
        episodesCount,
        looksWatchedCount,
        // first history entry watched for at least 30 seconds
        items?.filter { it.seconds.notNull() }?.firstOrNull {
            it.seconds!! >= 30
        }
    )
}

private fun mapLastWatchedEpisode(item: TvShowItem): LastWatchedEpisode? {
    // Among looksWatched entries that map() converts, this picks the highest season, then the
    // highest episode within it. The season's episode total comes from pairing seasonsIndexes with
    // episodesPerSeason by position. For example, indexes [1, 2], counts [10, 8] and watched
    // entries (1, 10) and (2, 3) give season 2, 8 episodes and last episode 3. Any missing piece
    // returns null.
    return item.history?.data?.values?.filterNotNull()?.asSequence()
        ?.filter { it.looksWatched == true }?.mapNotNull { it.map() }
        ?.let { sequence ->
            val season = sequence.maxByOrNull { it.season }?.season ?: return@let null
            val lastEpisode = sequence.filter { it.season == season }
                .maxByOrNull { it.episode }?.episode ?: return@let null
            val episodesInSeason = item.meta?.seasonsIndexes?.filterNotNull()?.zip(
                item.meta?.episodesPerSeason?.filterNotNull() ?: return@let null
            )?.firstOrNull { it.first == season }?.second ?: return@let null
            LastWatchedEpisode(season, episodesInSeason, lastEpisode)
        }
}

private fun mapSeason(
    id: String,
    title: String,
    poster: String?,
    background: String?,
    index: Int,
    season: TvShowItem.Season?,
    history: List<TvShowHistoryItem.Data>?
): io.norvaza.data.entity.tvshow.Season {
    // A season with no number takes its sorted position instead.
    val seasonNumber = season?.seasonNumber ?: index
    val episodes = season?.episodes?.filterNotNull()
        ?.sortedBy { it.episode }?.mapIndexed { episodeIndex, episode ->
            val episodeNumber = episode.episode ?: episodeIndex
            // History is matched on season and episode numbers, not positions, and the first match
            // wins.
            val historyItem = history?.firstOrNull { historyItem ->
                historyItem.season == seasonNumber && historyItem.episode == episodeNumber
            }
            mapEpisode(
                id,
                title,
                poster,
                background,
                index,
                seasonNumber,
                episodeIndex,
                episodeNumber,
                episode,
                historyItem
            )
        }.orEmpty()
    return io.norvaza.data.entity.tvshow.Season(index, seasonNumber, episodes.toMutableList())
}

private fun mapEpisode(
    tvShowId: String,
    tvShowTitle: String,
    tvShowImageUrl: String?,
    tvShowBannerUrl: String?,
    seasonIndex: Int,
    seasonNumber: Int,
    episodeIndex: Int,
    episodeNumber: Int,
    episode: TvShowItem.Season.Episode,
    history: TvShowHistoryItem.Data?
): Episode {
    val duration = episode.duration?.let { TimeUtils.minsToMills(it) } ?: -1L
    // Coordinates hold list positions, while seasonNumber and episodeNumber hold the actual
    // numbers; the duration of -1 for a missing value is also what getProgress receives.
    return Episode(episode.title.orEmpty(), tvShowId, seasonNumber, episodeNumber,
        coordinates = Coordinates(seasonIndex, episodeIndex),
        description = episode.plot, duration = duration,
        date = TimeUtils.getDateFromSeconds(episode.released?.toIntOrNull()),
        imageUrl = episode.screenshot,
        tvShowTitle = tvShowTitle,
        tvShowImageUrl = tvShowImageUrl,
        tvShowBannerUrl = tvShowBannerUrl,
        progress = history.getProgress(duration),
        looksWatched = history?.looksWatched
    )
}
