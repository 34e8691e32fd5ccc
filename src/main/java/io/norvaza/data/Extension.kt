/*
 * Helpers for the data layer that merge fresh server data with locally cached data, convert
 * between the plain Category and its four typed wrappers, and build cross-reference rows, paging
 * remote keys and reminder entities. The merge functions take the server object as the base. They
 * overlay the cached fields that must survive a refresh, such as download state, category enabled
 * flags, subtitle choice and live TV programs. Most merges change the server object in place
 * through apply and return that same instance. A null server argument yields null.
 */
package io.norvaza.data

import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.category.base.ICategoryEntity
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.key.EpisodeRemoteKey
import io.norvaza.data.entity.key.LiveTvRemoteKey
import io.norvaza.data.entity.key.MovieRemoteKey
import io.norvaza.data.entity.key.SportEventRemoteKey
import io.norvaza.data.entity.key.TvShowRemoteKey
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.ReminderItem

/**
 * Copies the five download fields from other onto the receiver, but only where other's value is
 * non-null, and returns the receiver itself. For example, if other has a status but a null
 * pathToFile, the status is overwritten and the receiver's own path is kept. A null other leaves
 * the receiver unchanged.
 */
inline fun <reified T : Downloadable> T.applyDownloadable(other: T?): T {
    return apply {
        downloadId = other?.downloadId ?: downloadId
        pathToFile = other?.pathToFile ?: pathToFile
        byteSize = other?.byteSize ?: byteSize
        totalByteSize = other?.totalByteSize ?: totalByteSize
        status = other?.status ?: status
    }
}

/**
 * Same as applyDownloadable, typed for episodes, with a non-null source.
 */
inline fun EpisodeDownload.applyEpisodeDownloadable(other: EpisodeDownload): EpisodeDownload {
    return applyDownloadable(other)
}

/**
 * Linear search by id that returns the first element whose id equals other's id, or null if none
 * does.
 */
fun List<Identifiable>.findById(other: Identifiable): Identifiable? {
    return find { it.id == other.id }
}

fun mergeMovieCategories(
    server: List<MovieCategory>?,
    cache: List<MovieCategory>?
): List<MovieCategory>? {
    // The result follows the server list exactly, so categories that exist only in the cache are
    // dropped. Each server Category is changed in place and then wrapped in a new MovieCategory.
    // isEnabled is copied from the cached category with the same id and defaults to true when the
    // category is new or the cache is null.
    return server?.map { serverCategory ->
        serverCategory.toCategory().apply {
            isEnabled = cache?.findAsMovieCategory { it.category.id == id }?.isEnabled ?: true
        }.toMovieCategory()
    }
}

fun mergeTvShowCategories(
    server: List<TvShowCategory>?,
    cache: List<TvShowCategory>?
): List<TvShowCategory>? {
    // Same merge rule as mergeMovieCategories, applied to TV show categories.
    return server?.map { serverCategory ->
        serverCategory.toCategory().apply {
            isEnabled = cache?.findAsTvShowCategory { it.category.id == id }?.isEnabled ?: true
        }.toTvShowCategory()
    }
}

fun mergeSportEventCategories(
    server: List<SportEventCategory>?,
    cache: List<SportEventCategory>?
): List<SportEventCategory>? {
    // Same merge rule as mergeMovieCategories, applied to sport event categories.
    return server?.map { serverCategory ->
        serverCategory.toCategory().apply {
            isEnabled = cache?.findAsSportEventCategory { it.category.id == id }?.isEnabled
                ?: true
        }.toSportEventCategory()
    }
}

fun mergeLiveTvCategories(
    server: List<LiveTvCategory>?,
    cache: List<LiveTvCategory>?
): List<LiveTvCategory>? {
    // Same merge rule as mergeMovieCategories, applied to live TV categories.
    return server?.map { serverCategory ->
        serverCategory.toCategory().apply {
            isEnabled = cache?.findAsLiveTvCategory { it.category.id == id }?.isEnabled ?: true
        }.toLiveTvCategory()
    }
}

/**
 * Returns the wrapped Category of the first element matching predicate, or null if none matches. A
 * match that is not a MovieCategory makes the cast throw ClassCastException.
 */
inline fun <reified T : ICategoryEntity> Iterable<T>.findAsMovieCategory(predicate: (T) -> Boolean): Category? {
    return (find(predicate) as MovieCategory?)?.category
}

inline fun <reified T : ICategoryEntity> Iterable<T>.findAsTvShowCategory(predicate: (T) -> Boolean): Category? {
    return (find(predicate) as TvShowCategory?)?.category
}

inline fun <reified T : ICategoryEntity> Iterable<T>.findAsSportEventCategory(predicate: (T) -> Boolean): Category? {
    return (find(predicate) as SportEventCategory?)?.category
}

inline fun <reified T : ICategoryEntity> Iterable<T>.findAsLiveTvCategory(predicate: (T) -> Boolean): Category? {
    return (find(predicate) as LiveTvCategory?)?.category
}

@Throws(Exception::class)
fun mergeLiveTvList(old: List<LiveTv>, new: List<LiveTv>): List<LiveTv> {
    // Keeps the old list's order: each old channel is merged with the new channel of the same id,
    // or kept as it is if there is none.
    return old.fold(mutableListOf<LiveTv>()) { acc, tv ->
        acc.add(
            new.find { it.id == tv.id }?.let { remoteTvData -> mergeLiveTv(tv, remoteTvData) }
                ?: tv
        )
        // new.subtract appends only new channels not equal to anything already in the result. It
        // compares by equals rather than id and returns a set, so duplicate entries in new
        // collapse into one.
        acc
    }.apply { addAll(new.subtract(this)) }
}

@Throws(Exception::class)
fun mergeLiveTv(old: LiveTv, new: LiveTv): LiveTv {
    // mergeLiveTvList only calls this with matching ids, so the exception guards direct callers.
    if (old.id != new.id)
        throw Exception("can't merge $old and $new")

    old.isFavorite = new.isFavorite
    // Copying into a set before old.programs is cleared below keeps the old programs in the union,
    // and equal programs appear only once.
    val programs = old.programs.toMutableSet()
    programs.addAll(new.programs)
    // Programs that are null or have a blank title are discarded, and the rest are ordered by stop
    // ascending so removeDuplicates can compare neighbours.
    val sortedPrograms = programs.filterNotNull().filter {
        !it.title.isNullOrBlank()
    }.sortedBy { it.stop }
    // If filtering leaves nothing, the else branch adds an empty list, so old.programs stays
    // exactly as it was.
    if (sortedPrograms.isNotEmpty()) {
        old.programs.clear()
        old.programs.addAll(removeDuplicates(sortedPrograms))
    } else {
        old.programs.addAll(sortedPrograms)
    }

    return old
}

/**
 * Expects programs sorted by stop. When two neighbours share a stop, only the second is kept and
 * both are skipped. Trace for stops [10, 10, 20]: at i=0 the stops match, so p1 is added and i
 * becomes 2. The loop then ends, and the tail check adds p2, giving [p1, p2]. An empty list
 * returns empty, because i=0 never equals -1.
 */
private fun removeDuplicates(programs: List<LiveTv.Program>): List<LiveTv.Program> {
    val newList = mutableListOf<LiveTv.Program>()
    var i = 0
    while (i < programs.size - 1) {
        if (programs[i].stop == programs[i + 1].stop) {
            // Same stop time: keep the later one and skip over it
            newList.add(programs[i + 1])
            i++
        } else {
            newList.add(programs[i])
        }
        i++
    }
    // The last program has no successor to compare with
    if (i == programs.size - 1) {
        newList.add(programs[i])
    }
    return newList
}

fun mergeMovie(serverData: MovieDownload?, cacheData: MovieDownload?): MovieDownload? {
    // Takes defaultSubtitles from the cache when the cache has one, and takes download state from
    // the cache through applyDownloadable.
    return serverData?.apply {
        defaultSubtitles = cacheData?.defaultSubtitles ?: defaultSubtitles
        applyDownloadable(cacheData)
    }
}

fun mergeTvShow(serverData: TvShowDownload?, cacheData: TvShowDownload?): TvShowDownload? {
    return serverData?.apply {
        // Matches cached episodes by season and episode number rather than id. An episode with no
        // cached counterpart gets applyDownloadable(null) and is left unchanged.
        getAllEpisodes().forEach { serverEpisode ->
            val serverSeason = serverEpisode.seasonNumber
            val serverEpisodeNum = serverEpisode.episodeNumber
            serverEpisode.applyDownloadable(cacheData?.episodeAt(serverSeason, serverEpisodeNum))
        }
    }
}

fun mergeTvShowEpisode(serverData: EpisodeDownload?, cacheData: EpisodeDownload?): EpisodeDownload? {
    return serverData?.applyDownloadable(cacheData)
}

fun mergeTvShowListEpisode(
    serverData: List<EpisodeDownload>?,
    cacheEpisodes: List<EpisodeDownload>?
): List<EpisodeDownload>? {
    // Matches cached episodes by id. A match that is not an EpisodeDownload, or no match at all,
    // leaves the server episode untouched.
    return serverData?.map { serverEpisode ->
        (cacheEpisodes?.findById(serverEpisode) as? EpisodeDownload)?.let { cacheEpisodeData ->
            serverEpisode.applyEpisodeDownloadable(cacheEpisodeData)
        } ?: serverEpisode
    }
}

/**
 * Produces one cross-reference row per item, each pairing the same categoryId with that item's id.
 */
fun List<Movie>.mapMovieCrossReference(categoryId: String): List<MovieAndMovieCategoryCrossReference> {
    return map { MovieAndMovieCategoryCrossReference(categoryId, it.id) }
}

fun List<TvShow>.mapTvShowCrossReference(categoryId: String): List<TvShowAndTvShowCategoryCrossReference> {
    return map { TvShowAndTvShowCategoryCrossReference(categoryId, it.id) }
}

fun List<SportEvent>.mapSportEventCrossReference(categoryId: String): List<SportEventAndSportEventCategoryCrossReference> {
    return map { SportEventAndSportEventCategoryCrossReference(categoryId, it.id) }
}

fun List<LiveTv>.mapLiveTvCrossReference(categoryId: String): List<LiveTvAndLiveTvCategoryCrossReference> {
    return map { LiveTvAndLiveTvCategoryCrossReference(categoryId, it.id) }
}

fun emptyCategory(id: String): Category {
    // Builds a Category with the given id, an empty string and 0 as the other constructor
    // arguments.
    return Category(id, "", 0)
}

fun List<Category>.toMovieCategory(): List<MovieCategory> {
    return map { MovieCategory(it) }
}

fun List<Category>.toTvShowCategory(): List<TvShowCategory> {
    return map { TvShowCategory(it) }
}

fun List<Category>.toSportEventCategory(): List<SportEventCategory> {
    return map { SportEventCategory(it) }
}

fun List<Category>.toLiveTvCategory(): List<LiveTvCategory> {
    return map { LiveTvCategory(it) }
}

fun Category.toMovieCategory(): MovieCategory {
    return MovieCategory(this)
}

fun Category.toTvShowCategory(): TvShowCategory {
    return TvShowCategory(this)
}

fun Category.toSportEventCategory(): SportEventCategory {
    return SportEventCategory(this)
}

fun Category.toLiveTvCategory(): LiveTvCategory {
    return LiveTvCategory(this)
}

fun List<MovieCategory>.toCategoryFromMovieCategory(): List<Category> {
    return map { it.category }
}

fun List<TvShowCategory>.toCategoryFromTvShowCategory(): List<Category> {
    return map { it.category }
}

fun List<SportEventCategory>.toCategoryFromSportEventCategory(): List<Category> {
    return map { it.category }
}

fun List<LiveTvCategory>.toCategoryFromLiveTvCategory(): List<Category> {
    return map { it.category }
}

fun MovieCategory.toCategory(): Category {
    return category
}

fun TvShowCategory.toCategory(): Category {
    return category
}

fun SportEventCategory.toCategory(): Category {
    return category
}

fun LiveTvCategory.toCategory(): Category {
    return category
}

val Credentials.isNotBlank
    get() = name.isNotBlank() && password.isNotBlank()

fun Movie.copyAsMovieDownload(): MovieDownload {
    // Most fields copy straight across. duration is widened to Long, progress becomes newProgress,
    // subtitlesList becomes subtitles and ageRating becomes ageRate.
    return MovieDownload(
        id = id,
        title = title,
        imageUrl = imageUrl,
        bannerUrl = bannerUrl,
        duration = duration.toLong(),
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
        newProgress = progress,
        userRating = userRating,
        isFavorite = isFavorite,
        subtitles = subtitlesList,
        defaultSubtitles = defaultSubtitles,
        ageRate = ageRating,
        mediaUrl = mediaUrl,
        mediaType = mediaType
    )
}

fun sportEventRemoteKeysParser(
    sportEvents: List<SportEvent>,
    prevKey: Int?,
    nextKey: Int?
): List<SportEventRemoteKey> {
    // Every item in one page gets the same prevKey and nextKey, so a lookup of any item's key
    // gives that page's neighbours.
    return sportEvents.map { SportEventRemoteKey(it.id, prevKey, nextKey) }
}

fun movieRemoteKeysParser(
    movies: List<Movie>,
    prevKey: Int?,
    nextKey: Int?
): List<MovieRemoteKey> {
    return movies.map { MovieRemoteKey(it.id, prevKey, nextKey) }
}

fun tvShowRemoteKeysParser(
    tvShows: List<TvShow>,
    prevKey: Int?,
    nextKey: Int?
): List<TvShowRemoteKey> {
    return tvShows.map { TvShowRemoteKey(it.id, prevKey, nextKey) }
}

fun episodeRemoteKeysParser(
    episodes: List<Episode>,
    prevKey: Int?,
    nextKey: Int?
): List<EpisodeRemoteKey> {
    return episodes.map { EpisodeRemoteKey(it.id, prevKey, nextKey) }
}

fun liveTvRemoteKeysParser(
    liveTvs: List<LiveTv>,
    prevKey: Int?,
    nextKey: Int?
): List<LiveTvRemoteKey> {
    return liveTvs.map { LiveTvRemoteKey(it.id, prevKey, nextKey) }
}

fun ReminderItem.toEntity(): Reminder {
    return Reminder(
        id = id,
        profileNumber = profileNumber,
        userId = userId,
        epgId = epgId,
        epgTitle = epgTitle,
        epgImageUrl = epgImageUrl,
        programTitle = programTitle,
        programDescription = programDescription,
        startTime = startTime,
        stopTime = stopTime
    )
}

fun ItemResponse<ReminderItem>.toEntity(): Reminder {
    // data is used directly here, unlike toEntityList, which tolerates a null list.
    return data.toEntity()
}

fun ItemListResponse<ReminderItem>.toEntityList(): List<Reminder> {
    // A null data list gives an empty list, and null items are dropped before mapping.
    return data?.filterNotNull()?.map { it.toEntity() } ?: emptyList()
}

fun ReminderWithDateUIModel.ReminderUi.toLiveTv(): LiveTv {
    // Uses only the reminder's channel id, title and image URL.
    return LiveTv(liveTvId, liveTvTitle, imageUrl)
}
