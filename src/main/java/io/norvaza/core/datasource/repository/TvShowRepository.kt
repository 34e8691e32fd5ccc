/*
 * Exposes TV show data (categories, category pages, search results, hints, favorites, full shows
 * with episodes, subtitles and media) by pairing web-service helpers with Room DAO helpers. Each
 * public method builds a mapper, an API helper and DAO helpers, then hands them to a loader
 * (SwitchLoader, MergeLoader or ServerLoader), a CacheUpdater or a Paging 3 Pager. The auth token
 * and active profile id are read when a method builds its helpers, so each result reflects the
 * values current at that call. Nearly all suspend work is moved onto dispatcherIO with
 * withContext, so callers may invoke these methods from the main thread.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao
import io.norvaza.core.datasource.db.helper.LoadTVSingleTvShowWithEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowAndEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateTvShowAndEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateTvShowLastWatchedEpisodeDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateTvShowRecentEpisodeDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemAndCrossReferenceDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SearchItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateDefaultSubtitlesDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.SingleTvShowMapper
import io.norvaza.core.datasource.mapper.TvShowCategoryMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.mapper.TvShowMapper
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.FullTvShowByIdApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoriesPopularApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoryPagingApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowHintsApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSearchApiHelper
import io.norvaza.core.paging3.mediator.ComplexRemoteMediator
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.data.mergeTvShowCategories
import io.norvaza.data.toTvShowCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.tvShowRemoteKeysParser
import io.norvaza.data.entity.key.TvShowRemoteKey
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Singleton repository whose constructor receives the APIs, DAOs and transaction manager;
 * sharedPreferenceUtil is only passed to AbsRepository. playApi, subtitlesApi and
 * tvShowCategoryDao are internal rather than private, so other code in the same module can reach
 * them. The two paging DAO helpers below come from field injection instead, so they are set only
 * after construction.
 */
@OptIn(ExperimentalPagingApi::class)
@Singleton
class TvShowRepository @Inject constructor(
    private val favoriteApi: FavoriteApi,

    private val infoApi: InfoApi,

    internal val playApi: PlayApi,

    private val searchApi: SearchApi,

    internal val subtitlesApi: SubtitlesApi,

    private val tvShowAndCrossRefDao: TvShowAndCrossRefDao,

    internal val tvShowCategoryDao: TvShowCategoryAndCrossRefDao,

    private val tvShowRemoteKeyDao: TvShowRemoteKeyDao,
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val transactionManager: ITransactionManager,

    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), ComplexItemRepository<TvShow>, TvShowRepo {

    /**
     * Field-injected; reading it before injection throws UninitializedPropertyAccessException. It
     * is read only inside the favorites pagingSourceFactory lambda, which the Pager invokes later.
     */
    @Inject
    lateinit var tvShowFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<TvShow>

    /**
     * Field-injected like the favorites helper; both category Pagers read it only from their
     * pagingSourceFactory lambdas.
     */
    @Inject
    lateinit var tvShowPagingItemsByCategory: LoadPagingItemsByCategoryDaoHelper<TvShow>

    /**
     * Uses the same SwitchLoader path as getTvShowCategoriesPopular; the two differ only in which
     * categories API helper they pass.
     */
    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> = withContext(dispatcherIO) {
        getTvShowCategoriesBySwitchLoader(
            TvShowCategoriesApiHelper(infoApi, authorizationToken, activeProfileId),
            fetch
        )
    }

    /**
     * Writes to the cache only: the list is converted with toTvShowCategory and handed to a
     * CacheUpdater over tvShowCategoryDao, with no network call.
     */
    suspend fun updateTvShowCategories(categories: List<Category>) = withContext(dispatcherIO) {
        CacheUpdater(
            UpdateItemsDaoHelper(tvShowCategoryDao)
        ).update(categories.toTvShowCategory())
    }

    suspend fun getTvShowCategoriesPopular(fetch: Boolean = true) = withContext(dispatcherIO) {
        getTvShowCategoriesBySwitchLoader(
            TvShowCategoriesPopularApiHelper(infoApi, authorizationToken, activeProfileId),
            fetch
        )
    }

    /**
     * Shared by both category getters: the caller picks the API helper, while saving goes through
     * SaveTvShowCategoryListWithOldStateDaoHelper and cached reads load all rows from
     * tvShowCategoryDao. The loader result is converted with toStatefulDataWithCategory to give
     * the List<Category> return type.
     */
    private suspend fun getTvShowCategoriesBySwitchLoader(
        apiHelper: ApiHelper<ItemListResponse<CategoryItem>>,
        fetch: Boolean = true
    ): StatefulData<List<Category>> = withContext(dispatcherIO) {
        SwitchLoader(
            TvShowCategoryMapper,
            apiHelper,
            SaveTvShowCategoryListWithOldStateDaoHelper(
                tvShowCategoryDao
            ),
            LoadAllItemsDaoHelper(
                tvShowCategoryDao
            ),
            fetch
        ).load().toStatefulDataWithCategory()
    }

    /**
     * Unlike the SwitchLoader path, this passes a merge function that combines server and cached
     * categories with mergeTvShowCategories. orEmpty turns a null merge result into an empty list.
     */
    suspend fun getTvShowCategoriesByMergeLoader(
        fetch: Boolean = true
    ) = withContext(dispatcherIO) {
        MergeLoader(
            TvShowCategoryMapper,

            TvShowCategoriesApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId
            ),
            SaveTvShowCategoryListWithOldStateDaoHelper(
                tvShowCategoryDao
            ),
            LoadAllItemsDaoHelper(
                tvShowCategoryDao
            ),
            { server, cache -> mergeTvShowCategories(server, cache).orEmpty() },
            fetch
        ).load().toStatefulDataWithCategory()
    }

    /**
     * The API helper is keyed by category.intId, while the cross-reference save and the cached
     * read use category.id. Note that offset is passed before limit to
     * TvShowCategoryItemRangeApiHelper, the reverse of this method's parameter order. For example,
     * limit 20 with offset 40 reaches the helper as (…, 40, 20).
     */
    suspend fun getCategoryTvShowRange(
        category: Category,
        limit: Int,
        offset: Int,
        fetch: Boolean = true
    ): StatefulData<List<TvShow>> = withContext(dispatcherIO) {
        // The result of load() is returned as-is, without the toStatefulDataWithCategory step used
        // by the category list methods.
        SwitchLoader(
            TvShowMapper,

            TvShowCategoryItemRangeApiHelper(
                infoApi, authorizationToken, activeProfileId,
                category.intId, offset, limit
            ),

            SaveItemAndCrossReferenceDaoHelper(
                tvShowAndCrossRefDao,
                category.id
            ),
            LoadItemsByCategoryDaoHelper(
                tvShowCategoryDao,
                category.id
            ),

            fetch
        ).load()
    }

    /**
     * The mediator fetches pages from the server by category.intId and stores them with
     * BasePagingItemByCategoryDaoHelper under category.id. Remote keys are built with
     * tvShowRemoteKeysParser, and rows are read back from the database through the category paging
     * helper.
     */
    override fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<TvShow>> {
        // Paging 3 calls pagingSourceFactory again after each invalidation and needs a new
        // PagingSource every time, so the lambda calls load(category) on each call instead of
        // reusing one instance.
        return Pager(
            config = pagingConfig,
            remoteMediator = SimpleRemoteMediator(
                TvShowMapper,
                TvShowCategoryPagingApiHelper(
                    infoApi, authorizationToken, activeProfileId,
                    category.intId
                ),
                BasePagingItemByCategoryDaoHelper(
                    category.id,
                    tvShowAndCrossRefDao,
                    tvShowRemoteKeyDao,
                    transactionManager
                ),
                tvShowRemoteKeyDao,
                ::tvShowRemoteKeysParser
            ),
            pagingSourceFactory = { tvShowPagingItemsByCategory.load(category) }
        ).flow
    }

    /**
     * Clears through tvShowDao, the same DAO that search, hints and favorites save into;
     * tvShowRemoteKeyDao is not called here.
     */
    override suspend fun clearKeys() {
        withContext(dispatcherIO) {
            tvShowDao.clear()
        }
    }

    /**
     * Same API helper, DAO helper and paging source as getCategoryRange; only the mediator
     * differs. It receives the TvShowRemoteKey constructor reference instead of
     * tvShowRemoteKeysParser.
     */
    override fun getCategoryComplexRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<TvShow>> {
        return Pager(
            config = pagingConfig,
            remoteMediator = ComplexRemoteMediator(
                TvShowMapper,
                TvShowCategoryPagingApiHelper(
                    infoApi, authorizationToken, activeProfileId,
                    category.intId
                ),
                BasePagingItemByCategoryDaoHelper(
                    category.id,
                    tvShowAndCrossRefDao,
                    tvShowRemoteKeyDao,
                    transactionManager
                ),
                tvShowRemoteKeyDao,
                ::TvShowRemoteKey
            ),
            pagingSourceFactory = { tvShowPagingItemsByCategory.load(category) }
        ).flow
    }

    /**
     * Uses ServerLoader with a save helper and no cache loader or fetch flag. The full show is
     * persisted together with its episodes through SaveTvShowAndEpisodesDaoHelper under
     * transactionManager.
     */
    suspend fun getTvShowWithEpisodesById(id: String): StatefulData<TvShow> = withContext(dispatcherIO) {
        ServerLoader(
            SingleTvShowMapper,

            FullTvShowByIdApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId,
                id
            ),

            SaveTvShowAndEpisodesDaoHelper(
                tvShowDao,
                episodeDao,
                transactionManager
            )
        ).load()
    }

    /**
     * The server query uses searchKeyword, but the cached read uses LoadItemsDaoHelper with the
     * given ids. Any cached result therefore contains exactly those ids, not keyword matches.
     */
    suspend fun updateSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean = true
    ) = withContext(dispatcherIO) {
        SwitchLoader(
            TvShowListMapper,
            TvShowSearchApiHelper(
                searchApi,
                authorizationToken,
                activeProfileId,
                searchKeyword
            ),
            SaveItemsDaoHelper(
                tvShowDao
            ),
            LoadItemsDaoHelper(
                tvShowDao,
                ids
            ),
            fetch,
        ).load()
    }

    /**
     * Same as updateSearchResult except that the cached read matches rows by keyword through
     * SearchItemDaoHelper.
     */
    suspend fun search(
        keyword: String,
        fetch: Boolean = true
    ) = withContext(dispatcherIO) {
        SwitchLoader(
            TvShowListMapper,
            TvShowSearchApiHelper(
                searchApi,
                authorizationToken,
                activeProfileId,
                keyword
            ),
            SaveItemsDaoHelper(
                tvShowDao
            ),
            SearchItemDaoHelper(
                tvShowDao,
                keyword
            ),
            fetch,
        ).load()
    }

    /**
     * ServerLoader with amount passed to the hints helper; results are saved into tvShowDao, and
     * no cache reader is given.
     */
    suspend fun loadHints(keyword: String, amount: Int) = withContext(dispatcherIO) {
        ServerLoader(
            TvShowListMapper,
            TvShowHintsApiHelper(
                searchApi,
                authorizationToken,
                activeProfileId,
                keyword,
                amount
            ),
            SaveItemsDaoHelper(
                tvShowDao
            ),
        ).load()
    }

    /**
     * Delegates to an Episode extension that receives only subtitlesApi and the token; no profile
     * id is passed, unlike getEpisodeMedia.
     */
    override suspend fun getEpisodeSubtitles(episode: Episode): StatefulData<Episode> = withContext(dispatcherIO) {
        episode.loadEpisodeSubtitles(subtitlesApi, authorizationToken)
    }

    /**
     * This and the two updaters below each write through a helper that receives both tvShowDao and
     * tvShowDownloadDao plus transactionManager.
     */
    suspend fun updateDefaultSubtitles(tvShow: TvShow) = withContext(dispatcherIO) {
        CacheUpdater(
            UpdateDefaultSubtitlesDaoHelper(
                tvShowDao,
                tvShowDownloadDao,
                transactionManager
            )
        ).update(tvShow)
    }

    /**
     * tvShowId goes to the DAO helper at construction, while the episode value is given to
     * update().
     */
    suspend fun updateTvShowLastWatchedEpisode(
        tvShowId: String,
        lastWatchedEpisode: LastWatchedEpisode
    ) = withContext(dispatcherIO) {
        CacheUpdater(
            UpdateTvShowLastWatchedEpisodeDaoHelper(
                tvShowDao,
                tvShowDownloadDao,
                tvShowId,
                transactionManager
            )
        ).update(lastWatchedEpisode)
    }

    /**
     * The recent episode is passed to update() on its own, with no separate show id argument.
     */
    suspend fun updateTvShowRecentEpisode(episode: Episode) = withContext(dispatcherIO) {
        CacheUpdater(
            UpdateTvShowRecentEpisodeDaoHelper(
                tvShowDao,
                tvShowDownloadDao,
                transactionManager
            )
        ).update(episode)
    }

    /**
     * Uses the same API helper as getTvShowWithEpisodesById, but ServerLoader gets no save helper
     * here.
     */
    suspend fun getFullTvShowById(id: String) = withContext(dispatcherIO) {
        ServerLoader(
            SingleTvShowMapper,
            FullTvShowByIdApiHelper(infoApi, authorizationToken, activeProfileId, id)
        ).load()
    }

    /**
     * Saving goes through UpdateTvShowAndEpisodesDaoHelper rather than the Save variant used by
     * getTvShowWithEpisodesById. The cached read loads a single show with its episodes by id.
     */
    suspend fun getFullTvShowDetailsById(
        id: String,
        fetch: Boolean = true
    ) = withContext(dispatcherIO) {
        SwitchLoader(
            SingleTvShowMapper,
            FullTvShowByIdApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId,
                id
            ),
            object : SaveDaoHelper<TvShow> {
                // A new UpdateTvShowAndEpisodesDaoHelper is built on each save call.
                override suspend fun save(data: TvShow) =
                    UpdateTvShowAndEpisodesDaoHelper(tvShowDao, episodeDao, transactionManager).save(data)
            },
            object : LoadDaoHelper<TvShow> {
                // requireNotNull throws IllegalArgumentException when no cached show with this id
                // exists, so this loader never returns null.
                override suspend fun load() = requireNotNull(LoadTVSingleTvShowWithEpisodesDaoHelper(tvShowDao, id).load())
            },
            fetch
        ).load()
    }

    /**
     * Calls episodeDao.clear() on the IO dispatcher; the show table is left alone.
     */
    suspend fun clearEpisodeKeys() {
        withContext(dispatcherIO) {
            episodeDao.clear()
        }
    }

    /**
     * Unlike subtitle loading, media loading also passes activeProfileId to the Episode extension.
     */
    suspend fun getEpisodeMedia(episode: Episode): StatefulData<Episode> = withContext(dispatcherIO) {
        episode.loadEpisodeMedia(playApi, authorizationToken, activeProfileId)
    }

    /**
     * Favorites are paged without a category. The sort order is converted with orderToQuery for
     * the API helper, rows are stored through BasePagingItemDaoHelper over tvShowDao, and reads
     * come from the favorites paging helper. TvShowListMapper is used here, where the category
     * pagers use TvShowMapper.
     */
    override fun getFavoriteRange(
        order: SortOrders,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<TvShow>> {
        return Pager(
            config = pagingConfig,
            remoteMediator = SimpleRemoteMediator(
                TvShowListMapper,
                TvShowFavoritePagingApiHelper(
                    favoriteApi,
                    activeProfileId,
                    authorizationToken,
                    orderToQuery(order)
                ),
                BasePagingItemDaoHelper(
                    tvShowDao,
                    tvShowRemoteKeyDao,
                    transactionManager
                ),
                tvShowRemoteKeyDao,
                ::tvShowRemoteKeysParser
            ),
            pagingSourceFactory = { tvShowFavoritePagingItems.load() }
        ).flow
    }
}
