/*
 * Reads and edits the active profile's recent movies, TV shows, sport events and live channels on
 * the server. The four getters go through load, which has ServerLoader fetch a list, map it and
 * save the items through the matching DAO. The remove and clear methods go through update, which
 * sends a request whose response type is EmptyResponse and passes the given id or Unit to
 * ServerUpdater. addToRecent only writes the channel to the local table and sends no request.
 */
package io.norvaza.core.datasource.repository

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.response.base.EmptyResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * The recent lists of the active profile live on the server; loaded items are also saved to their
 * tables.
 */
@Singleton
class RecentRepository @Inject constructor(
    private val recentApi: RecentApi,
    private val movieDao: MovieDao,
    private val tvShowDao: TvShowDao,
    private val liveTvDao: LiveTvDao,
    private val sportEventDao: SportEventDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    /**
     * A new SaveItemsDaoHelper is built around the injected DAO on each call. The other three
     * getters follow the same pattern, each with its own DAO and mapper.
     */
    suspend fun getRecentMovies(): StatefulData<List<Movie>> =
        load(MovieListMapper, SaveItemsDaoHelper(movieDao)) { token, profileId -> recentApi.getRecentMovies(token, profileId) }

    suspend fun getRecentTvShows(): StatefulData<List<TvShow>> =
        load(TvShowListMapper, SaveItemsDaoHelper(tvShowDao)) { token, profileId -> recentApi.getRecentTvShows(token, profileId) }

    suspend fun getRecentSportEvents(): StatefulData<List<SportEvent>> =
        load(SportEventMapper, SaveItemsDaoHelper(sportEventDao)) { token, profileId -> recentApi.getRecentSportEvents(token, profileId) }

    suspend fun getRecentLiveTvs(): StatefulData<List<LiveTv>> =
        load(LiveTvMapper, SaveItemsDaoHelper(liveTvDao)) { token, profileId -> recentApi.getRecentLiveTvs(token, profileId) }

    /**
     * The server puts a channel among the recent ones when it is played; here the watched channel
     * is kept in the local table.
     */
    suspend fun addToRecent(liveTv: LiveTv): StatefulData<LiveTv> = withContext(dispatcherIO) {
        // This is the only method here that touches only the local table. Its result state comes
        // from CacheUpdater, not from the server.
        CacheUpdater(SaveSingleItemDaoHelper(liveTvDao)).update(liveTv)
    }

    /**
     * The id is passed as the item, so the result can carry the id of what was removed. No local
     * row is deleted here.
     */
    suspend fun removeRecentMovie(id: String): StatefulData<String> =
        update(id) { token, profileId -> recentApi.removeRecentMovie(token, profileId, id) }

    suspend fun removeRecentTvShow(id: String): StatefulData<String> =
        update(id) { token, profileId -> recentApi.removeRecentTvShow(token, profileId, id) }

    suspend fun removeRecentSportEvent(id: String): StatefulData<String> =
        update(id) { token, profileId -> recentApi.removeRecentSportEvent(token, profileId, id) }

    suspend fun removeRecentLiveTv(id: String): StatefulData<String> =
        update(id) { token, profileId -> recentApi.removeRecentLiveTv(token, profileId, id) }

    /**
     * Clear calls pass Unit as the item because there is no single id to report back.
     */
    suspend fun clearRecentMovies(): StatefulData<Unit> =
        update(Unit) { token, profileId -> recentApi.clearRecentMovies(token, profileId) }

    suspend fun clearRecentTvShows(): StatefulData<Unit> =
        update(Unit) { token, profileId -> recentApi.clearRecentTvShows(token, profileId) }

    suspend fun clearRecentSportEvents(): StatefulData<Unit> =
        update(Unit) { token, profileId -> recentApi.clearRecentSportEvents(token, profileId) }

    suspend fun clearRecentLiveTvs(): StatefulData<Unit> =
        update(Unit) { token, profileId -> recentApi.clearRecentLiveTvs(token, profileId) }

    /**
     * Local tables are left untouched by this call, as they are by every other remove and clear
     * call.
     */
    suspend fun clearAllRecent(): StatefulData<Unit> =
        update(Unit) { token, profileId -> recentApi.clearAllRecent(token, profileId) }

    /**
     * R is the raw response type and T the item type. The mapper must turn one R into a List<T>,
     * and that same list is what the DAO helper saves.
     */
    private suspend fun <R : Any, T> load(
        mapper: Mapper<R, List<T>>,
        saveDaoHelper: SaveDaoHelper<List<T>>,
        request: suspend (String, Int) -> NetworkResponse<R, ResponseError>
    ): StatefulData<List<T>> = withContext(dispatcherIO) {
        // Token and profile id are read once, before the request lambda runs. The request
        // therefore uses the values current at call time even if ServerLoader invokes load later.
        val token = authorizationToken
        val profileId = activeProfileId
        ServerLoader(mapper, object : ApiHelper<R> {
            override suspend fun load() = request(token, profileId)
        }, saveDaoHelper).load()
    }

    /**
     * The response carries nothing to map, so the caller's item is handed to ServerUpdater.update
     * instead.
     */
    private suspend fun <T> update(
        item: T,
        request: suspend (String, Int) -> NetworkResponse<EmptyResponse, ResponseError>
    ): StatefulData<T> = withContext(dispatcherIO) {
        // Captured before the request for the same reason as in load.
        val token = authorizationToken
        val profileId = activeProfileId
        ServerUpdater(object : ApiHelper<EmptyResponse> {
            override suspend fun load() = request(token, profileId)
        }).update(item)
    }
}
