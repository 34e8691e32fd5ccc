/*
 * Extension helpers that navigate, rebuild and convert the season and episode tree of a show and
 * of its downloadable counterpart. Episodes are found two ways: by Coordinates, read as list
 * positions (season index, episode index), or by the seasonNumber and episodeNumber stored on the
 * entities. The map functions turn a flat show-plus-episodes relation into that tree. They sort by
 * season then episode number, group per season and give each episode coordinates equal to its
 * position, which the positional lookups depend on. The copy helpers convert Episode, Season and
 * TvShow into download types field by field, and mergeWith overlays stored download state matched
 * by id.
 */
package io.norvaza.data

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.SeasonDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.relation.download.TvShowDownloadAndEpisodeDownloads
import io.norvaza.data.relation.tvshow.TvShowAndEpisodes

/**
 * Flattens in season-list order, then episode order. A new list is built on each read, so adding
 * to it leaves the show unchanged, but the Episode objects are shared with the seasons.
 */
val TvShow.allEpisodes: MutableList<Episode>
    get() {
        val episodes = mutableListOf<Episode>()
        for(season in seasons) {
            episodes.addAll(season.episodes)
        }
        return episodes
    }

/**
 * Same flattening as the TvShow version, over seasonsDownload.
 */
val TvShowDownload.allEpisodes: MutableList<EpisodeDownload>
    get() {
        val episodesDownload = mutableListOf<EpisodeDownload>()
        for(seasonDownload in seasonsDownload) {
            episodesDownload.addAll(seasonDownload.episodesDownload)
        }
        return episodesDownload
    }

/**
 * The two Int fields go to the number-based episodeAt overload, so they are matched against
 * season.number and episodeNumber rather than used as list positions. Null when no coordinates are
 * stored or nothing matches.
 */
val TvShow.recentEpisode: Episode?
    get() {
        val recentEpisodeIndex = recentEpisodeCoordinates?: return null
        return episodeAt(recentEpisodeIndex.season, recentEpisodeIndex.episode)
    }

/**
 * Linear scan; with duplicate season numbers the first season wins, and it returns null when no
 * season matches.
 */
fun TvShow.getSeasonIndexByNumber(number: Int): Int? {
    for(season in seasons) {
        if(season.number == number)
            return season.index
    }
    return null
}

/**
 * seasonIndex is a list position read with [], so an out-of-range value throws
 * IndexOutOfBoundsException instead of returning null. After map() the returned
 * coordinates.episode equals the episode's position.
 */
fun TvShow.getEpisodeIndexByNumber(seasonIndex: Int, episodeNumber: Int): Int? {
    val episodes = seasons[seasonIndex].episodes
    for(episode in episodes) {
        if(episode.episodeNumber == episodeNumber)
            return episode.coordinates.episode
    }
    return null
}

/**
 * Purely positional; a negative or too-large season or episode index gives null rather than an
 * exception.
 */
fun TvShow.episodeAt(coordinates: Coordinates): Episode? {
    return seasons.getOrNull(coordinates.season)?.episodes?.getOrNull(coordinates.episode)
}

fun TvShowDownload.episodeAt(coordinates: Coordinates): EpisodeDownload? {
    return seasonsDownload.getOrNull(coordinates.season)?.episodesDownload?.getOrNull(coordinates.episode)
}

/**
 * Example: at (1, last) the same-season lookup at last+1 is null, so the first episode of season
 * index 2 is returned; past the final season the result is null.
 */
fun TvShow.episodeNext(coordinates: Coordinates): Episode? {
    // Get next episode in the same season
    val season = seasons.getOrNull(coordinates.season)
    val episode = season?.episodes?.getOrNull(coordinates.episode + 1)
    if(episode != null) return episode

    // Or get the first episode in next season
    return seasons.getOrNull(coordinates.season + 1)?.episodes?.firstOrNull()
}

/**
 * Same stepping as the TvShow version, applied to the download tree.
 */
fun TvShowDownload.episodeNext(coordinates: Coordinates): EpisodeDownload? {
    // Get next episode in the same season
    val season = seasonsDownload.getOrNull(coordinates.season)
    val episodesDownload = season?.episodesDownload?.getOrNull(coordinates.episode + 1)
    if(episodesDownload != null) return episodesDownload

    // Or get the first episode in next season
    return seasonsDownload.getOrNull(coordinates.season + 1)?.episodesDownload?.firstOrNull()
}

/**
 * The position comes from indexOf, which uses equals. If the episode is not in its season, indexOf
 * gives -1, so -1+1=0 returns that season's first episode.
 */
fun TvShowDownload.episodeNext(episode: EpisodeDownload): EpisodeDownload? {
    // Get next episode in the same season
    val season = seasonsDownload.firstOrNull { it.number == episode.seasonNumber } ?: return null
    val episodes = season.episodesDownload.getOrNull(season.episodesDownload.indexOf(episode) + 1)
    if(episodes != null) return episodes

    // Or get the first episode in next season
    val seasonIndex = seasonsDownload.indexOfFirst { it.number == episode.seasonNumber }
    return seasonsDownload.getOrNull(seasonIndex + 1)?.episodesDownload?.firstOrNull()
}

/**
 * At (0, 0) both lookups miss (index -1), so the first episode has no previous one and null is
 * returned.
 */
fun TvShow.episodePrevious(coordinates: Coordinates): Episode? {
    // Get previous episode in the same season
    val season = seasons.getOrNull(coordinates.season)
    val episode = season?.episodes?.getOrNull(coordinates.episode - 1)
    if(episode != null) return episode

    // or get the last episode in previous season
    return seasons.getOrNull(coordinates.season - 1)?.episodes?.lastOrNull()
}

fun TvShowDownload.episodePrevious(coordinates: Coordinates): EpisodeDownload? {
    // Get previous episode in the same season
    val season = seasonsDownload.getOrNull(coordinates.season)
    val episodesDownload = season?.episodesDownload?.getOrNull(coordinates.episode - 1)
    if (episodesDownload!= null) return episodesDownload

    // or get the last episode in previous season
    return seasonsDownload.getOrNull(coordinates.season - 1)?.episodesDownload?.lastOrNull()
}

/**
 * For the season's first episode 0-1=-1 misses and the previous season's last episode is returned.
 * An episode missing from the list gives -1-1=-2, which also falls through to the previous season.
 */
fun TvShowDownload.episodePrevious(episode: EpisodeDownload): EpisodeDownload? {
    // Get previous episode in the same season
    val season = seasonsDownload.firstOrNull { it.number == episode.seasonNumber } ?: return null
    val episodes = season.episodesDownload.getOrNull(season.episodesDownload.indexOf(episode) - 1)
    if(episodes != null) return episodes

    // or get the last episode in previous season
    val seasonIndex = seasonsDownload.indexOfFirst { it.number == episode.seasonNumber }
    return seasonsDownload.getOrNull(seasonIndex - 1)?.episodesDownload?.lastOrNull()
}

/**
 * Matches stored numbers, not positions; the first season and the first episode with the requested
 * numbers win.
 */
fun TvShow.episodeAt(seasonNumber: Int, episodeNumber: Int): Episode? {
    return seasons.firstOrNull { it.number == seasonNumber }?.episodes?.firstOrNull { it.episodeNumber == episodeNumber }
}

fun TvShowDownload.episodeAt(seasonNumber: Int, episodeNumber: Int): EpisodeDownload? {
    return seasonsDownload.firstOrNull { it.number == seasonNumber }?.episodesDownload?.firstOrNull { it.episodeNumber == episodeNumber }
}

/**
 * The slot is chosen only from the episode's coordinates, and its current occupant's id is not
 * compared. Coordinates outside the tree leave the show unchanged without an error.
 */
fun TvShow.updateEpisode(episode: Episode) {
    val episodeCoordinates = episode.coordinates
    seasons.getOrNull(episodeCoordinates.season)?.let { season ->
        val episodes = season.episodes
        if (episodeCoordinates.episode in episodes.indices) {
            season.episodes[episodeCoordinates.episode] = episode
        }
    }
}

/**
 * Mutates every shared Episode object in place; passing null clears the default on all of them.
 */
fun TvShow.updateEpisodesDefaultSubtitles(subtitles: SubtitlesIdentity?) {
    allEpisodes.forEach {
        it.defaultSubtitles = subtitles
    }
}

/**
 * The lambda form resolves to the standard collection map, and each element is converted by the
 * single-relation map below.
 */
fun List<TvShowDownloadAndEpisodeDownloads>.map(): List<TvShowDownload> {
    return map { it.map() }
}

/**
 * Example: episodes (S2,E3), (S1,E1), (S2,E1) sort to (1,1), (2,1), (2,3). That gives season index
 * 0 numbered 1 and index 1 numbered 2, with (S2,E3) at Coordinates(1,1). groupBy keeps first-seen
 * key order, so the sorted order survives, and gaps in numbering leave no gaps in indices.
 */
fun TvShowDownloadAndEpisodeDownloads.map(): TvShowDownload {
    val groupedEpisodes = episodeDownloads
        .sortedWith(compareBy<EpisodeDownload>({ it.seasonNumber }, { it.episodeNumber }))
        .groupBy  { it.seasonNumber }
    val groupedSeasonsDownload = groupedEpisodes.toList()
        .mapIndexed { seasonIndex, (seasonNumber, episodesDownload) ->
            SeasonDownload(
                index = seasonIndex,
                number = seasonNumber,
                episodesDownload = episodesDownload.mapIndexed { episodeIndex, episodeDownload ->
                    episodeDownload.copy(coordinates = Coordinates(seasonIndex, episodeIndex))
                }.toMutableList()
            )
        }
    // Returns a new show object carrying the rebuilt seasons; the relation's own seasonsDownload
    // list is not modified.
    val updatedTvShowDownload = tvShow.copy(seasonsDownload = groupedSeasonsDownload.toMutableList())
    return updatedTvShowDownload
}

fun TvShowAndEpisodes.map(): TvShow {
    // Same instance, not a copy, so the addAll below changes the relation's show object.
    val updatedTvShow = tvShow
    val updatedSeasons = updatedTvShow.seasons
    val groupedEpisodes = episodes
        .sortedWith(compareBy<Episode>({ it.seasonNumber }, { it.episodeNumber }))
        .groupBy { it.seasonNumber }
    val groupedSeasons = groupedEpisodes.toList()
        .mapIndexed { seasonIndex, (seasonNumber, episodes) ->
            Season(
                index = seasonIndex,
                number = seasonNumber,
                episodes = episodes.mapIndexed { episodeIndex, episode ->
                    val coordinates = Coordinates(seasonIndex, episodeIndex)
                    episode.copy(coordinates)
                }.toMutableList()
            )
        }
    // Appends instead of replacing, so seasons already in the list stay ahead of the new ones, and
    // a second call on the same relation adds them again.
    updatedSeasons.addAll(groupedSeasons.toMutableList())
    return updatedTvShow
}

/**
 * duration!! throws NullPointerException when the show has no duration. Seasons are converted
 * deeply through copyAsSeasonDownloads.
 */
fun TvShow.copyAsTvShowDownload(): TvShowDownload {
    return TvShowDownload(
        id = id,
        title = title,
        imageUrl = imageUrl,
        bannerUrl = bannerUrl,
        duration = duration!!,
        description = description,
        releaseYear = releaseYear,
        imdbRating = imdbRating,
        imdbVotes = imdbVotes,
        creator = creator,
        writer = writer,
        cast = cast,
        director = director,
        genres = genres,
        trailerUrl = trailerUrl,
        isFavorite = isFavorite,
        userRating = userRating,
        ageRating = ageRating,
        seasonsCount = seasonsCount,
        seasonsDownload = seasons.copyAsSeasonDownloads(),
        lastWatchedEpisode = lastWatchedEpisode,
        recentEpisodeCoordinates = recentEpisodeCoordinates
    )
}

/**
 * Coordinates are carried over, so positional lookups on the download tree reach the same episode
 * as on the source. duration!! throws when duration is null.
 */
fun Episode.copyAsEpisodeDownload(): EpisodeDownload {
    return EpisodeDownload(
        title = title,
        tvShowId = tvShowId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        id = id,
        description = description,
        duration = duration!!,
        date = date,
        imageUrl = imageUrl,
        tvShowTitle = tvShowTitle,
        tvShowImageUrl = tvShowImageUrl,
        tvShowBannerUrl = tvShowBannerUrl,
        progress = progress,
        looksWatched = looksWatched,
        subtitlesList = subtitlesList,
        defaultSubtitles = defaultSubtitles,
        mediaUrl = mediaUrl,
        mediaType = mediaType,
        coordinates = coordinates
    )
}

/**
 * Same fields with new coordinates. duration!! makes map() throw if any episode lacks a duration.
 */
fun Episode.copy(coordinates: Coordinates): Episode {
    return Episode(
        title = title,
        tvShowId = tvShowId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        id = id,
        description = description,
        duration = duration!!,
        date = date,
        imageUrl = imageUrl,
        tvShowTitle = tvShowTitle,
        tvShowImageUrl = tvShowImageUrl,
        tvShowBannerUrl = tvShowBannerUrl,
        progress = progress,
        looksWatched = looksWatched,
        subtitlesList = subtitlesList,
        defaultSubtitles = defaultSubtitles,
        mediaUrl = mediaUrl,
        mediaType = mediaType,
        coordinates = coordinates
    )
}

/**
 * Only subtitlesList changes; defaultSubtitles is kept even when it is absent from the new list.
 */
fun Episode.copy(subtitlesList: List<Subtitles>): Episode {
    return Episode(
        title = title,
        tvShowId = tvShowId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        id = id,
        description = description,
        duration = duration!!,
        date = date,
        imageUrl = imageUrl,
        tvShowTitle = tvShowTitle,
        tvShowImageUrl = tvShowImageUrl,
        tvShowBannerUrl = tvShowBannerUrl,
        progress = progress,
        looksWatched = looksWatched,
        subtitlesList = subtitlesList,
        defaultSubtitles = defaultSubtitles,
        mediaUrl = mediaUrl,
        mediaType = mediaType,
        coordinates = coordinates
    )
}

fun List<Season>.copyAsSeasonDownloads(): MutableList<SeasonDownload> {
    return map { it.copyAsSeasonDownload() }.toMutableList()
}

/**
 * Keeps index and number, so positions in the download tree match the source season.
 */
fun Season.copyAsSeasonDownload(): SeasonDownload {
    return SeasonDownload(
        index = index,
        number = number,
        episodesDownload = episodes.map { it.copyAsEpisodeDownload() }.toMutableList()
    )
}

/**
 * The result has the receiver's order and length. Each episode is matched to the first stored
 * download with the same id, or to null when there is none. The cast throws ClassCastException if
 * applyDownloadable returns anything other than an EpisodeDownload.
 */
fun List<Episode>.mergeWith(episodeDownloads: List<EpisodeDownload>): List<EpisodeDownload> {
    return map { episode ->
        val episodeDownload = episode.copyAsEpisodeDownload()
        episodeDownload.applyDownloadable(
            episodeDownloads.firstOrNull { it.id == episode.id }
        ) as EpisodeDownload
    }
}

/**
 * Gives the watched episode furthest along in season and episode order, not the one watched most
 * recently in time. Only looksWatched == true counts; false or null is skipped.
 */
val TvShow.lastWatchedEpisode: Episode?
    get() {
        return allEpisodes.filter { it.looksWatched == true }.findLast { it.looksWatched == true }
    }

/**
 * Looked up by season number, not index; the first matching season is used, and null means no
 * season has that number.
 */
fun TvShow.getSeasonSize(seasonNumber: Int): Int? {
    return seasons.firstOrNull { it.number == seasonNumber }?.episodes?.size
}

/**
 * Same rule as the TvShow version: the watched download furthest along in tree order.
 */
val TvShowDownload.lastWatchedEpisode: EpisodeDownload?
    get() {
        return allEpisodes.filter { it.looksWatched == true }.findLast { it.looksWatched == true }
    }

/**
 * Number-based like the TvShow version; null when no season has that number.
 */
fun TvShowDownload.getSeasonSize(seasonNumber: Int): Int? {
    return seasonsDownload.firstOrNull { it.number == seasonNumber }?.episodesDownload?.size
}
