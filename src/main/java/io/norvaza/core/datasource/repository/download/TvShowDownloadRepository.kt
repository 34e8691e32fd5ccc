/*
 * Loads a TV show with its episodes, streams the downloaded episodes, fetches an episode's
 * playable media, and lists or deletes downloaded shows and episodes. getFullTvShowById uses
 * SwitchLoader to pick between server and cache. Server results are written to the show and
 * episode tables through a helper that also gets the transaction manager. Cache reads come from
 * the show download DAO. The two Flow methods return DAO streams directly, while the suspend
 * methods run on dispatcherIO.
 */
package io.norvaza.core.datasource.repository.download

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.db.helper.LoadAllTvShowsWithEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSingleTvShowWithEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowAndEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.item.DeleteSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.SingleTvShowDownloadMapper
import io.norvaza.core.datasource.mapper.TvShowDownloadMediaMapper
import io.norvaza.core.datasource.repository.AbsRepository
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.FullTvShowByIdApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.response.MediaResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * A fetched show is saved among the shows with its episodes; the download tables are only read and
 * cleaned here.
 */
@Singleton
class TvShowDownloadRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val playApi: PlayApi,
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val subtitlesApi: SubtitlesApi,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val episodeDownloadDao: EpisodeDownloadDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), TvShowDownloadRepo {

    /**
     * The DAO stream is not filtered by show here. getEpisodesFromSeason takes this same stream
     * and, on every emission, keeps only rows whose tvShowId and seasonNumber match. For example,
     * asking for season 2 of show A drops A's season 1 and all other shows.
     */
    override fun getAllDownloadEpisodesFlow(): Flow<List<EpisodeDownload>> = episodeDownloadDao.getAllEpisodesDownloads()

    override suspend fun getFullTvShowById(id: String, fetch: Boolean): StatefulData<TvShowDownload> =
        withContext(dispatcherIO) {
            // SwitchLoader gets the mapper, API helper, saver, cache loader and fetch. Unlike the
            // MergeLoader call in MovieDownloadRepository, no merge function is passed.
            SwitchLoader(
                SingleTvShowDownloadMapper,
                FullTvShowByIdApiHelper(infoApi, authorizationToken, activeProfileId, id),
                object : SaveDaoHelper<TvShowDownload> {
                    // A new save helper is built for every save. Data goes to the show and episode
                    // tables, not to the download tables.
                    override suspend fun save(data: TvShowDownload) =
                        SaveTvShowAndEpisodesDaoHelper(tvShowDao, episodeDao, transactionManager).save(data)
                },
                object : LoadDaoHelper<TvShowDownload> {
                    // requireNotNull turns a missing download row into IllegalArgumentException,
                    // so a cache read for a show that is not downloaded fails instead of yielding
                    // null.
                    override suspend fun load() =
                        requireNotNull(LoadSingleTvShowWithEpisodesDaoHelper(tvShowDownloadDao, id).load())
                },
                fetch
            ).load()
        }

    /**
     * The downloaded episodes of one season of the show.
     */
    override fun getEpisodesFromSeason(season: Int, id: String): Flow<List<Episode>> =
        episodeDownloadDao.getAllEpisodesDownloads().map { episodes ->
            episodes.filter { it.tvShowId == id && it.seasonNumber == season }
        }

    override suspend fun getEpisodeMedia(episode: EpisodeDownload): StatefulData<EpisodeDownload> =
        withContext(dispatcherIO) {
            // Token and profile id are read once, before the request object is built, and the
            // request uses the values current at call time.
            val token = authorizationToken
            val profileId = activeProfileId
            ServerLoader(TvShowDownloadMediaMapper(episode), object : ApiHelper<MediaResponse> {
                // The show id, season number and episode number all come from the episode passed
                // in, so no other lookup is needed.
                override suspend fun load() =
                    playApi.getTvShowsPlay(token, profileId, episode.tvShowId, episode.seasonNumber, episode.episodeNumber)
            }).load()
        }

    suspend fun getTvShowDownloads(): StatefulData<List<TvShowDownload>> = withContext(dispatcherIO) {
        // Reads shows together with their episodes from the show download DAO and makes no server
        // call.
        CacheLoader(LoadAllTvShowsWithEpisodesDaoHelper(tvShowDownloadDao)).load()
    }

    /**
     * The show's downloaded episodes go with it (the episode table cascades).
     */
    suspend fun deleteTvShowDownload(tvShow: TvShowDownload): StatefulData<TvShowDownload> = withContext(dispatcherIO) {
        // Works on the download DAO only. The copy that getFullTvShowById saved in the show table
        // is not touched.
        CacheUpdater(DeleteSingleItemDaoHelper(tvShowDownloadDao)).update(tvShow)
    }

    suspend fun deleteTvShowDownloads(tvShows: List<TvShowDownload>): StatefulData<List<TvShowDownload>> =
        withContext(dispatcherIO) {
            CacheUpdater(object : SaveDaoHelper<List<TvShowDownload>> {
                // Deletes all shows in the list with one DAO call.
                override suspend fun save(data: List<TvShowDownload>) = tvShowDownloadDao.delete(data)
            }).update(tvShows)
        }

    suspend fun deleteEpisodeDownload(episode: EpisodeDownload): StatefulData<EpisodeDownload> = withContext(dispatcherIO) {
        // Removes only the episode row. Its show in the download table is not touched here, even
        // when this was its last episode.
        CacheUpdater(DeleteSingleItemDaoHelper(episodeDownloadDao)).update(episode)
    }

    suspend fun deleteEpisodeDownloads(episodes: List<EpisodeDownload>): StatefulData<List<EpisodeDownload>> =
        withContext(dispatcherIO) {
            CacheUpdater(object : SaveDaoHelper<List<EpisodeDownload>> {
                // Deletes the whole list in one DAO call, the same way as deleteTvShowDownloads.
                override suspend fun save(data: List<EpisodeDownload>) = episodeDownloadDao.delete(data)
            }).update(episodes)
        }
}
