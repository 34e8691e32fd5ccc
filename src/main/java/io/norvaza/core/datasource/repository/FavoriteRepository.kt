/*
 * Keeps the active profile's favorites for movies, TV shows, live TV channels and sport events in
 * step between the favorites web API and the local DAOs. Each add or remove call wraps an API
 * helper, a single-item DAO updater and a flag-toggling revert function in a SmartUpdater and runs
 * it on dispatcherIO. Range queries build a SwitchLoader from a mapper, a range API helper, a save
 * helper and a favorites-only load helper. The episode range uses a MergeLoader, the live TV id
 * list a ServerLoader, and the last-episodes list a Paging 3 Pager with a SimpleRemoteMediator.
 * Sort choices are persisted per content type through SharedPreferenceUtil, with a default when
 * nothing is stored.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoriteItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.FavoriteMapper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.TvShowEpisodeDownloadMapper
import io.norvaza.core.datasource.mapper.TvShowEpisodeMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.helper.LastEpisodesPagingApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteRangeApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteRangeApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteRangeApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowEpisodesRangeApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteRangeApiHelper
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.core.utils.sortTypeToQuery
import io.norvaza.data.mergeTvShowListEpisode
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.episodeRemoteKeysParser
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Favorable

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * The sharedPreferenceUtil constructor parameter is not declared as a property here. Kotlin
 * property accessors cannot see plain constructor parameters, so the order getters and setters
 * below reach it through AbsRepository. Every request helper is built per call, capturing the
 * token and profile id current at that moment.
 */
@Singleton
class FavoriteRepository @Inject constructor(
        private val favoriteApi: FavoriteApi,
        private val movieDao: MovieDao,
        private val tvShowDao: TvShowDao,
        private val episodeDownloadDao: EpisodeDownloadDao,
        private val episodeDao: EpisodeDao,
        private val episodeRemoteKeyDao: EpisodeRemoteKeyDao,
        private val liveTvDao: LiveTvDao,
        private val sportEventDao: SportEventDao,
        private val transactionManager: ITransactionManager,
        sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    /**
     * Field-injected after construction, so it is only set once the injector has run.
     * getFavoriteLastEpisodeRange reads it lazily inside the paging source factory. Reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var episodeFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<Episode>

    /**
     * The explicit Unit return type makes withContext infer Unit, so any value smartUpdater.update
     * returns is discarded. The caller suspends until the work on dispatcherIO finishes. The add
     * and remove overloads below differ only in the API helper and the DAO they pass.
     */
    suspend fun addToFavorite(movie: Movie): Unit = withContext(dispatcherIO) {
        // The revert lambda toggles isFavorite on whatever item it receives, so applying it twice
        // restores the starting value. For example, true becomes false, then true again.
        val smartUpdater = SmartUpdater(
                MovieFavoriteAddApiHelper(favoriteApi, authorizationToken, activeProfileId, movie.id),
                UpdateSingleItemDaoHelper(movieDao), movie.getRevertFunction())
        smartUpdater.update(movie)
    }

    suspend fun addToFavorite(tvShow: TvShow): Unit = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
                TvShowFavoriteAddApiHelper(favoriteApi, authorizationToken, activeProfileId, tvShow.id),
                UpdateSingleItemDaoHelper(tvShowDao), tvShow.getRevertFunction()
        )
        smartUpdater.update(tvShow)
    }

    suspend fun addToFavorite(liveTv: LiveTv): Unit = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
                LiveTvFavoriteAddApiHelper(favoriteApi, authorizationToken, activeProfileId, liveTv.id),
                UpdateSingleItemDaoHelper(liveTvDao), liveTv.getRevertFunction()
        )
        smartUpdater.update(liveTv)
    }
    suspend fun addToFavorite(sportEvent: SportEvent): Unit = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
                SportEventFavoriteAddApiHelper(favoriteApi, authorizationToken, activeProfileId, sportEvent.id),
                UpdateSingleItemDaoHelper(sportEventDao), sportEvent.getRevertFunction()
        )
        smartUpdater.update(sportEvent)
    }

    /**
     * Removal reuses the same revert function as adding because it only toggles. It never needs to
     * know whether the failed operation was an add or a remove.
     */
    suspend fun removeFromFavorite(movie: Movie): Unit = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
                MovieFavoriteDeleteApiHelper(favoriteApi, authorizationToken, activeProfileId, movie.id),
                UpdateSingleItemDaoHelper(movieDao), movie.getRevertFunction())
        smartUpdater.update(movie)
    }

    suspend fun removeFromFavorite(tvShow: TvShow): Unit = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
                TvShowFavoriteDeleteApiHelper(favoriteApi, authorizationToken, activeProfileId, tvShow.id),
                UpdateSingleItemDaoHelper(tvShowDao), tvShow.getRevertFunction()
        )
        smartUpdater.update(tvShow)
    }

    suspend fun removeFromFavorite(liveTv: LiveTv): Unit = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
                LiveTvFavoriteDeleteApiHelper(favoriteApi, authorizationToken, activeProfileId, liveTv.id),
                UpdateSingleItemDaoHelper(liveTvDao), liveTv.getRevertFunction()
        )
        smartUpdater.update(liveTv)
    }

    suspend fun removeFromFavorite(sportEvent: SportEvent): Unit = withContext(dispatcherIO) {
        val smartUpdater = SmartUpdater(
                SportEventFavoriteDeleteApiHelper(favoriteApi, authorizationToken, activeProfileId, sportEvent.id),
                UpdateSingleItemDaoHelper(sportEventDao),sportEvent.getRevertFunction()
        )
        smartUpdater.update(sportEvent)
    }

    /**
     * FavoriteMapper maps the server response into a list of strings. No DAO is handed to this
     * loader, so this path has no local save or cache read of its own.
     */
    suspend fun getFavoriteLiveTvs(): StatefulData<List<String>> = withContext(dispatcherIO) {
        val serverLoader = ServerLoader(FavoriteMapper,
                LiveTvFavoriteApiHelper(favoriteApi, authorizationToken, activeProfileId))
        serverLoader.load()
    }

    /**
     * Not suspending and not switched to dispatcherIO: it only builds a Pager and returns its
     * flow, and Paging drives the mediator and source once the flow is collected. The mediator
     * fetches pages through LastEpisodesPagingApiHelper and maps them with TvShowEpisodeMapper. It
     * stores them via episodeDao, episodeRemoteKeyDao and transactionManager, and derives keys
     * with episodeRemoteKeysParser.
     */
    @ExperimentalPagingApi
    fun getFavoriteLastEpisodeRange(pagingConfig: PagingConfig): Flow<PagingData<Episode>> {
        // Paging calls pagingSourceFactory again each time the current source is invalidated.
        // load() must therefore return a new PagingSource on every call, because Paging rejects a
        // reused instance.
        return Pager(
                config = pagingConfig,
                remoteMediator = SimpleRemoteMediator(
                        TvShowEpisodeMapper, LastEpisodesPagingApiHelper(favoriteApi, activeProfileId, authorizationToken),
                        BasePagingItemDaoHelper(episodeDao, episodeRemoteKeyDao, transactionManager),
                        episodeRemoteKeyDao,
                        ::episodeRemoteKeysParser
                ),
                pagingSourceFactory = { episodeFavoritePagingItems.load() }
        ).flow
    }

    /**
     * The API helper takes offset before limit, the reverse of this method's parameters. So limit
     * 20 and offset 40 arrive at it as (..., 40, 20).
     */
    suspend fun getFavoriteTvShowEpisodeRange(limit: Int, offset: Int): StatefulData<List<EpisodeDownload>> = withContext(dispatcherIO) {
        // Server episodes are saved through episodeDao, while the cached side comes from
        // episodeDownloadDao. The lambda combines server and cache with mergeTvShowListEpisode and
        // turns a null merge result into an empty list.
        val mergeLoader = MergeLoader(
                TvShowEpisodeDownloadMapper,
                TvShowEpisodesRangeApiHelper(favoriteApi, authorizationToken, activeProfileId, offset, limit),
                object : SaveDaoHelper<List<EpisodeDownload>> {
                    // Adapts episodeDao.insert to the SaveDaoHelper interface that MergeLoader
                    // expects.
                    override suspend fun save(data: List<EpisodeDownload>) = episodeDao.insert(data)
                },
                LoadAllItemsDaoHelper(episodeDownloadDao), { server, cache -> mergeTvShowListEpisode(server, cache).orEmpty() }, true)
        mergeLoader.load()
    }

    /**
     * The order is converted by orderToQuery before it reaches the request. fetch defaults to true
     * and is forwarded unchanged to SwitchLoader, alongside a save helper over the whole DAO and a
     * load helper limited to favorites.
     */
    suspend fun getFavoriteMovieRange(limit: Int, offset: Int, order: SortOrders,
                                      fetch: Boolean = true): StatefulData<List<Movie>> = withContext(dispatcherIO) {
        val switchLoader = SwitchLoader(MovieListMapper,
                MovieFavoriteRangeApiHelper(favoriteApi, authorizationToken, activeProfileId, offset, limit, orderToQuery(order)),
                SaveItemsDaoHelper(movieDao), LoadFavoriteItemsDaoHelper(movieDao), fetch)
        switchLoader.load()
    }

    suspend fun getFavoriteTvShowRange(limit: Int, offset: Int, order: SortOrders,
                                       fetch: Boolean = true): StatefulData<List<TvShow>> = withContext(dispatcherIO) {
        val switchLoader = SwitchLoader(TvShowListMapper,
                TvShowFavoriteRangeApiHelper(favoriteApi, authorizationToken, activeProfileId, offset, limit, orderToQuery(order)),
                SaveItemsDaoHelper(tvShowDao), LoadFavoriteItemsDaoHelper(tvShowDao), fetch)
        switchLoader.load()
    }

    /**
     * Live TV is the only range that also takes a sortType, converted by sortTypeToQuery and sent
     * with the order. Callers can pass favoriteLiveTvOrder and favoriteLiveTvSortType here.
     */
    suspend fun getFavoriteLiveTvRange(limit: Int, offset: Int, order: SortOrders, sortType: SortType,
                                       fetch: Boolean = true): StatefulData<List<LiveTv>> = withContext(dispatcherIO) {
        val switchLoader = SwitchLoader(LiveTvMapper,
                LiveTvFavoriteRangeApiHelper(favoriteApi, authorizationToken, activeProfileId, offset, limit, orderToQuery(order), sortTypeToQuery(sortType)),
                SaveItemsDaoHelper(liveTvDao), LoadFavoriteItemsDaoHelper(liveTvDao), fetch)
        switchLoader.load()
    }

    /**
     * Same shape as the movie range, with SportEventMapper building the SportEvent items.
     */
    suspend fun getFavoriteSportEventRange(limit: Int, offset: Int, order: SortOrders,
                                       fetch: Boolean = true): StatefulData<List<SportEvent>> = withContext(dispatcherIO) {
        val switchLoader = SwitchLoader(SportEventMapper,
                SportEventFavoriteRangeApiHelper(favoriteApi, authorizationToken, activeProfileId, offset, limit, orderToQuery(order)),
                SaveItemsDaoHelper(sportEventDao), LoadFavoriteItemsDaoHelper(sportEventDao), fetch)
        switchLoader.load()
    }

    /**
     * Each order property reads or writes SharedPreferenceUtil on every access, with nothing
     * cached in this class. When loadObject yields null the getter falls back to a default, so
     * with nothing stored movies sort by ALPHABET.
     */
    var favoriteMovieOrder: SortOrders
    get() = sharedPreferenceUtil.loadObject(MOVIE_ORDER_ID, SortOrders::class.java)?: SortOrders.ALPHABET
    set(value) {
        sharedPreferenceUtil.insertObject(MOVIE_ORDER_ID, value, true)
    }

    var favoriteTvShowOrder: SortOrders
        get() = sharedPreferenceUtil.loadObject(TVSHOW_ORDER_ID, SortOrders::class.java)?: SortOrders.ALPHABET
        set(value) {
            sharedPreferenceUtil.insertObject(TVSHOW_ORDER_ID, value, true)
        }

    /**
     * Sport events default to RELEASE_DATE, unlike the other content types, which default to
     * ALPHABET.
     */
    var favoriteSportEventOrder: SortOrders
        get() = sharedPreferenceUtil.loadObject(SPORT_EVENT_ORDER_ID, SortOrders::class.java)?: SortOrders.RELEASE_DATE
        set(value) {
            sharedPreferenceUtil.insertObject(SPORT_EVENT_ORDER_ID, value, true)
        }

    var favoriteLiveTvOrder: SortOrders
        get() = sharedPreferenceUtil.loadObject(CHANNELS_ORDER_ID, SortOrders::class.java)?: SortOrders.ALPHABET
        set(value) {
            sharedPreferenceUtil.insertObject(CHANNELS_ORDER_ID, value, true)
        }
    /**
     * Defaults to ASC and is stored under its own key, separate from the live TV order, so the two
     * can be changed independently.
     */
    var favoriteLiveTvSortType: SortType
        get() = sharedPreferenceUtil.loadObject(CHANNELS_SORT_TYPE_ID, SortType::class.java)?: SortType.ASC
        set(value) {
            sharedPreferenceUtil.insertObject(CHANNELS_SORT_TYPE_ID, value, true)
        }

    // Flips the favorite flag of the given item back
    private fun <T : Favorable> T.getRevertFunction(): (T?) -> T? {
        // Returns a lambda instead of flipping anything now. The receiver only fixes the type T,
        // and the toggle acts on the lambda's argument, not on the receiver. Given an item with
        // isFavorite = true, the lambda returns that same instance with isFavorite = false; given
        // null, it returns null.
        return {
            it?.apply {
                isFavorite = !isFavorite
            }
        }
    }

    /**
     * These strings are the preference keys. Renaming one leaves previously saved choices unread,
     * so the matching getter returns its default.
     */
    companion object {
        private const val MOVIE_ORDER_ID = "MOVIE_ORDER_ID"
        private const val TVSHOW_ORDER_ID = "TVSHOW_ORDER_ID"
        private const val CHANNELS_ORDER_ID = "CHANNELS_ORDER_ID"
        private const val CHANNELS_SORT_TYPE_ID = "CHANNELS_SORT_TYPE_ID"
        private const val SPORT_EVENT_ORDER_ID = "SPORT_EVENT_ORDER_ID"
    }
}
