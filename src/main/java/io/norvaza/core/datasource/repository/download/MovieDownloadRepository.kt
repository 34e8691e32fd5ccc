/*
 * Loads a single movie together with its playable media, lists the stored movie downloads and
 * deletes them. getFullMovieById combines the server answer with the cached copy through
 * MergeLoader and saves server data into the movie table. getMovieMedia asks the play API and maps
 * the response with a mapper built around the given movie. The list and delete methods use only
 * the download DAO, through CacheLoader and CacheUpdater. Every method does its work inside
 * withContext(dispatcherIO).
 */
package io.norvaza.core.datasource.repository.download

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.helper.item.DeleteSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.MovieDownloadMediaMapper
import io.norvaza.core.datasource.mapper.SingleMovieDownloadMapper
import io.norvaza.core.datasource.repository.AbsRepository
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.MovieByIdApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.copyAsMovieDownload
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.mergeMovie
import io.norvaza.data.response.MediaResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * A fetched movie is saved among the movies; the download table is only read and cleaned here.
 */
@Singleton
class MovieDownloadRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val playApi: PlayApi,
    private val movieDao: MovieDao,
    private val movieDownloadDao: MovieDownloadDao,
    private val subtitlesApi: SubtitlesApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), MovieDownloadRepo {

    /**
     * The id is wrapped in a one-element list because the API helper takes a list of ids. The
     * fetch flag is passed on to MergeLoader unchanged.
     */
    override suspend fun getFullMovieById(id: String, fetch: Boolean): StatefulData<MovieDownload> =
        withContext(dispatcherIO) {
            // MergeLoader is given the mapper, the API helper, a saver, a cache loader, a merge
            // function and fetch. The merge function falls back to the server movie whenever
            // mergeMovie returns null.
            MergeLoader(
                SingleMovieDownloadMapper,
                MovieByIdApiHelper(infoApi, authorizationToken, activeProfileId, listOf(id)),
                object : SaveDaoHelper<MovieDownload> {
                    // A stored film is updated, not replaced: replacing would delete its links to
                    // categories. The server sends no default subtitles, so the stored ones stay.
                    override suspend fun save(data: MovieDownload) {
                        // Looks the film up by id in the movie table. An empty result means no
                        // stored row exists yet, so the movie is inserted.
                        val stored = movieDao.get(listOf(data.id)).firstOrNull()
                        if (stored == null) movieDao.insert(data)
                        else movieDao.update(data.copyAsMovieDownload().apply { defaultSubtitles = stored.defaultSubtitles })
                    }
                },
                // A downloaded film, else the stored one, whose default subtitles the player saved.
                object : LoadDaoHelper<MovieDownload> {
                    // The download row is preferred. If there is none, first() throws
                    // NoSuchElementException when the movie table also has no row for this id.
                    override suspend fun load() =
                        movieDownloadDao.get(id) ?: movieDao.get(listOf(id)).first().copyAsMovieDownload()
                },
                { server, cache -> mergeMovie(server, cache) ?: server },
                fetch
            ).load()
        }

    override suspend fun getMovieMedia(movie: MovieDownload): StatefulData<MovieDownload> =
        withContext(dispatcherIO) {
            // Token and profile id are read once, before the API object is built, and the values
            // current at call time are captured.
            val token = authorizationToken
            val profileId = activeProfileId
            // The mapper receives the movie the media belongs to, and the result is again a
            // MovieDownload.
            ServerLoader(MovieDownloadMediaMapper(movie), object : ApiHelper<MediaResponse> {
                override suspend fun load() = playApi.getMoviePlay(token, profileId, movie.id)
            }).load()
        }

    suspend fun getMovieDownloads(): StatefulData<List<MovieDownload>> = withContext(dispatcherIO) {
        // Reads all rows the download DAO returns and makes no server call.
        CacheLoader(LoadAllItemsDaoHelper(movieDownloadDao)).load()
    }

    suspend fun deleteMovieDownload(movie: MovieDownload): StatefulData<MovieDownload> = withContext(dispatcherIO) {
        // Only the download DAO is touched. The row that getFullMovieById saved in the movie table
        // stays.
        CacheUpdater(DeleteSingleItemDaoHelper(movieDownloadDao)).update(movie)
    }

    suspend fun deleteMovieDownloads(movies: List<MovieDownload>): StatefulData<List<MovieDownload>> =
        withContext(dispatcherIO) {
            // Deletes the whole list in a single DAO call rather than once per movie.
            CacheUpdater(object : SaveDaoHelper<List<MovieDownload>> {
                override suspend fun save(data: List<MovieDownload>) = movieDownloadDao.delete(data)
            }).update(movies)
        }
}
