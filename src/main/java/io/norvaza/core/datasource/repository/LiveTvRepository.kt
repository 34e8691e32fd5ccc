/*
 * Serves live TV channels and their categories by pairing remote API helpers with local DAO
 * helpers for each request. Each suspend method builds a fresh loader on the IO dispatcher from
 * four parts: a mapper, an API helper, a save helper and a read helper, plus a fetch flag. It then
 * returns what that loader yields. Paged lists work differently: they go through Pager, whose
 * remote mediator writes pages and remote keys into the cache, while a paging source from an
 * injected helper reads them back. The chosen sort type is kept in shared preferences under a
 * fixed key.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao
import io.norvaza.core.datasource.db.helper.SaveLiveTvCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemAndCrossReferenceDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SearchItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateSingleItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.LiveTvCategoryMapper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.SingleLiveTvResponse
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.helper.LiveTvByIdApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoriesPopularApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoryPagingApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvHintsApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvSearchApiHelper
import io.norvaza.core.paging3.mediator.ComplexRemoteMediator
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.core.utils.sortTypeToQuery
import io.norvaza.data.mergeLiveTvCategories
import io.norvaza.data.toLiveTvCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.liveTvRemoteKeysParser
import io.norvaza.data.entity.key.LiveTvRemoteKey
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Opting into ExperimentalPagingApi is needed because the Pager calls below pass a remoteMediator.
 * Every API helper is built inside its method, so the authorization token and active profile id
 * are read per call. A token or profile change therefore applies on the next call without
 * rebuilding the repository.
 */
@OptIn(ExperimentalPagingApi::class)
class LiveTvRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val searchApi: SearchApi,
    val playApi: PlayApi,
    private val favoriteApi: FavoriteApi,
    private val liveTvAndCrossRefDao: LiveTvAndCrossRefDao,
    val liveTvCategoryDao: LiveTvCategoryAndCrossRefDao,
    private val liveTvDao: LiveTvDao,
    private val liveTvRemoteKeyDao: LiveTvRemoteKeyDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), ComplexItemRepository<LiveTv>, LiveTvRepo {

    /**
     * This field is injected after construction and is read only inside getFavoriteRange's paging
     * source factory. If the flow is collected before injection, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var liveTvFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<LiveTv>

    /**
     * Both getCategoryRange and getCategoryComplexRange read through this helper, so both Pager
     * flows see the same cached rows for a category.
     */
    @Inject
    lateinit var liveTvPagingItemsByCategory: LoadPagingItemsByCategoryDaoHelper<LiveTv>

    /**
     * This differs from getLiveTvCategoriesPopular only in the API helper handed to the shared
     * switch-loader path. The fetch flag defaults to true.
     */
    suspend fun getLiveTvCategories(fetch: Boolean = true) = withContext(dispatcherIO) {
        getLiveTvCategoriesBySwitchLoader(
            LiveTvCategoriesApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId
            ),
            fetch
        )
    }

    suspend fun getLiveTvCategoriesPopular(fetch: Boolean = true) = withContext(dispatcherIO) {
        getLiveTvCategoriesBySwitchLoader(
            LiveTvCategoriesPopularApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId
            ),
            fetch
        )
    }

    /**
     * This is the shared path for both category requests. Categories are saved through
     * SaveLiveTvCategoryListWithOldStateDaoHelper and read back through LoadAllItemsDaoHelper,
     * both working on the same category DAO.
     */
    private suspend fun getLiveTvCategoriesBySwitchLoader(
        apiHelper: ApiHelper<ItemListResponse<CategoryItem>>,
        fetch: Boolean = true
    ) = withContext(dispatcherIO) {
        val loader = SwitchLoader(
            LiveTvCategoryMapper,
            apiHelper,
            SaveLiveTvCategoryListWithOldStateDaoHelper(liveTvCategoryDao),
            LoadAllItemsDaoHelper(liveTvCategoryDao),
            fetch
        )
        // The category loaders return their result through toStatefulDataWithCategory. The item
        // loaders below return loader.load() unchanged.
        loader.load().toStatefulDataWithCategory()
    }

    /**
     * mergeLiveTvCategories may yield null, and orEmpty turns that into an empty list so the merge
     * lambda always returns a list. The loader built here matches the one in getCategories.
     */
    suspend fun getLiveTvCategoriesByMergeLoader(fetch: Boolean = true) =
        withContext(dispatcherIO) {
            val loader = MergeLoader(
                LiveTvCategoryMapper,
                LiveTvCategoriesApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId
                ),
                SaveLiveTvCategoryListWithOldStateDaoHelper(liveTvCategoryDao),
                LoadAllItemsDaoHelper(liveTvCategoryDao),
                { one, two -> mergeLiveTvCategories(one, two).orEmpty() },
                fetch
            )
            loader.load().toStatefulDataWithCategory()
        }

    /**
     * This is cache-only. The categories are converted with toLiveTvCategory and handed to
     * UpdateItemsDaoHelper, and no API helper takes part.
     */
    suspend fun updateLiveTvCategories(categories: List<Category>) =
        withContext(dispatcherIO) {
            val updater = CacheUpdater(
                UpdateItemsDaoHelper(liveTvCategoryDao)
            )
            updater.update(categories.toLiveTvCategory())
        }

    /**
     * The API helper gets category.intId, while the save and read helpers are keyed by
     * category.id, so both ids must be set. For example, limit 20 and offset 40 reach the helper
     * as offset 40, then limit 20.
     */
    suspend fun getCategoryLiveTvRange(
        category: Category,
        limit: Int,
        offset: Int,
        sortType: SortType,
        fetch: Boolean = true
    ) = withContext(dispatcherIO) {
        val loader = SwitchLoader(
            LiveTvMapper,
            LiveTvCategoryItemRangeApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId,
                category.intId,
                offset,
                limit,
                sortTypeToQuery(sortType)
            ),
            SaveItemAndCrossReferenceDaoHelper(
                liveTvAndCrossRefDao,
                category.id
            ),
            LoadItemsByCategoryDaoHelper(liveTvCategoryDao, category.id),
            fetch
        )
        return@withContext loader.load()
    }

    /**
     * This builds the same loader as getCategoryLiveTvRange, but its parameter order is sortType,
     * offset, limit rather than limit, offset, sortType. Positional callers must match the
     * signature of whichever method they call.
     */
    suspend fun getCategoryLiveTv(
        category: Category,
        sortType: SortType,
        offset: Int,
        limit: Int,
        fetch: Boolean = true
    ) = withContext(dispatcherIO) {
        val loader = SwitchLoader(
            LiveTvMapper,
            LiveTvCategoryItemRangeApiHelper(
                infoApi,
                authorizationToken,
                activeProfileId,
                category.intId,
                offset,
                limit,
                sortTypeToQuery(sortType)
            ),
            SaveItemAndCrossReferenceDaoHelper(
                liveTvAndCrossRefDao,
                category.id
            ),
            LoadItemsByCategoryDaoHelper(liveTvCategoryDao, category.id),
            fetch
        )
        return@withContext loader.load()
    }

    /**
     * The single id is wrapped in a one-element list so the by-ids API helper can be reused. The
     * result is mapped with SingleLiveTvResponse and saved and read through the single-item
     * helpers.
     */
    override suspend fun getLiveTvById(id: String, fetch: Boolean) =
        withContext(dispatcherIO) {
            val loader = SwitchLoader(
                SingleLiveTvResponse,
                LiveTvByIdApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId,
                    listOf(id)
                ),
                SaveSingleItemDaoHelper(liveTvDao),
                LoadSingleItemDaoHelper(liveTvDao, id),
                fetch
            )
            return@withContext loader.load()
        }

    /**
     * This is the list form of getLiveTvById. The same ids list goes both to the API helper and to
     * LoadItemsDaoHelper for the local read.
     */
    suspend fun getLiveTvsByIds(ids: List<String>, fetch: Boolean = true) =
        withContext(dispatcherIO) {
            val loader = SwitchLoader(
                LiveTvMapper,
                LiveTvByIdApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId,
                    ids
                ),
                SaveItemsDaoHelper(liveTvDao),
                LoadItemsDaoHelper(liveTvDao, ids),
                fetch
            )
            return@withContext loader.load()
        }

    /**
     * The remote side searches by searchKeyword, but the local read helper is given the ids list
     * rather than the keyword. Callers must therefore pass the ids that belong to that search.
     */
    suspend fun updateSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean = true
    ): StatefulData<List<LiveTv>> = withContext(dispatcherIO) {
        val loader = SwitchLoader(
            LiveTvMapper,
            LiveTvSearchApiHelper(
                searchApi,
                authorizationToken,
                activeProfileId,
                searchKeyword
            ),
            SaveItemsDaoHelper(liveTvDao),
            LoadItemsDaoHelper(liveTvDao, ids),
            fetch
        )
        loader.load()
    }

    /**
     * Unlike updateSearchResult, the local side here also uses the keyword, through
     * SearchItemDaoHelper.
     */
    suspend fun search(keyword: String, fetch: Boolean = true) = withContext(dispatcherIO) {
        val loader = SwitchLoader(
            LiveTvMapper,
            LiveTvSearchApiHelper(
                searchApi,
                authorizationToken,
                activeProfileId,
                keyword
            ),
            SaveItemsDaoHelper(liveTvDao),
            SearchItemDaoHelper(liveTvDao, keyword),
            fetch
        )
        return@withContext loader.load()
    }

    /**
     * ServerLoader gets no read helper and no fetch flag. The amount goes to the hints API helper,
     * and the results are handed to SaveItemsDaoHelper.
     */
    suspend fun loadHints(keyword: String, amount: Int) = withContext(dispatcherIO) {
        val loader = ServerLoader(
            LiveTvMapper,
            LiveTvHintsApiHelper(
                searchApi,
                authorizationToken,
                activeProfileId,
                keyword,
                amount
            ),
            SaveItemsDaoHelper(liveTvDao)
        )
        return@withContext loader.load()
    }

    /**
     * The repository passes itself into loadLiveTvMedia, so that call works with this instance's
     * dependencies.
     */
    override suspend fun getLiveTvMedia(liveTv: LiveTv): StatefulData<LiveTv> =
        withContext(dispatcherIO) {
            loadLiveTvMedia(liveTv, this@LiveTvRepository)
        }

    /**
     * This updates only the cached row through UpdateSingleItemDaoHelper and makes no API call.
     */
    suspend fun updateLiveTv(liveTv: LiveTv) = withContext(dispatcherIO) {
        val updater = CacheUpdater(UpdateSingleItemDaoHelper(liveTvDao))
        updater.update(liveTv)
    }

    companion object {
        /**
         * This is the shared-preference key under which liveTvSortType is stored.
         */
        private const val LIVETV_SORT_TYPE_ID = "LIVETV_SORT_TYPE_ID"
    }

    /**
     * When loadObject yields null, for instance before the setter has ever run, the getter falls
     * back to SortType.ASC.
     */
    var liveTvSortType: SortType
        get() = sharedPreferenceUtil.loadObject(
            LIVETV_SORT_TYPE_ID,
            SortType::class.java
        ) ?: SortType.ASC
        set(value) = sharedPreferenceUtil.insertObject(LIVETV_SORT_TYPE_ID, value, true)

    /**
     * The paging source factory lambda builds a new PagingSource on each call, which Paging 3
     * needs after every invalidation. This paging API helper takes the profile id before the
     * token, the reverse of the non-paging helpers here. Remote keys are built through
     * liveTvRemoteKeysParser.
     */
    override fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType,
    ) = Pager(
        config = pagingConfig,
        remoteMediator = SimpleRemoteMediator(
            LiveTvMapper,
            LiveTvCategoryPagingApiHelper(
                infoApi,
                activeProfileId,
                authorizationToken,
                category.intId,
                sortTypeToQuery(sortType)
            ),
            BasePagingItemByCategoryDaoHelper(
                category.id,
                liveTvAndCrossRefDao,
                liveTvRemoteKeyDao,
                transactionManager
            ),
            liveTvRemoteKeyDao,
            ::liveTvRemoteKeysParser
        ),
        pagingSourceFactory = { liveTvPagingItemsByCategory.load(category) }
    ).flow

    override suspend fun clearKeys(): Unit = withContext(dispatcherIO) { liveTvDao.clear() }

    /**
     * This differs from getCategoryRange only in using ComplexRemoteMediator and the
     * LiveTvRemoteKey constructor reference for keys. The cache helper and paging source are the
     * same, so both flows write and read the same category rows.
     */
    override fun getCategoryComplexRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType
    ) = Pager(
        config = pagingConfig,
        remoteMediator = ComplexRemoteMediator(
            LiveTvMapper,
            LiveTvCategoryPagingApiHelper(
                infoApi,
                activeProfileId,
                authorizationToken,
                category.intId,
                sortTypeToQuery(sortType)
            ),
            BasePagingItemByCategoryDaoHelper(
                category.id,
                liveTvAndCrossRefDao,
                liveTvRemoteKeyDao,
                transactionManager
            ),
            liveTvRemoteKeyDao,
            ::LiveTvRemoteKey
        ),
        pagingSourceFactory = { liveTvPagingItemsByCategory.load(category) }
    ).flow

    /**
     * This is the interface entry point, and its loader matches getLiveTvCategoriesByMergeLoader:
     * the same mapper, helpers and null-to-empty merge lambda.
     */
    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            val loader = MergeLoader(
                LiveTvCategoryMapper,
                LiveTvCategoriesApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId
                ),
                SaveLiveTvCategoryListWithOldStateDaoHelper(liveTvCategoryDao),
                LoadAllItemsDaoHelper(liveTvCategoryDao),
                { one, two -> mergeLiveTvCategories(one, two).orEmpty() },
                fetch
            )
            loader.load().toStatefulDataWithCategory()
        }

    /**
     * Favorites are not tied to a category, so the cache helper is BasePagingItemDaoHelper over
     * liveTvDao, and the paging source comes from liveTvFavoritePagingItems.load() without
     * arguments. The order and sortType values are turned into query values by orderToQuery and
     * sortTypeToQuery.
     */
    override fun getFavoriteRange(
        order: SortOrders, pagingConfig: PagingConfig, sortType: SortType
    ) = Pager(
        config = pagingConfig,
        remoteMediator = SimpleRemoteMediator(
            LiveTvMapper,
            LiveTvFavoritePagingApiHelper(
                favoriteApi,
                activeProfileId,
                authorizationToken,
                orderToQuery(order),
                sortTypeToQuery(sortType)
            ),
            BasePagingItemDaoHelper(
                liveTvDao,
                liveTvRemoteKeyDao,
                transactionManager
            ),
            liveTvRemoteKeyDao,
            ::liveTvRemoteKeysParser
        ),
        pagingSourceFactory = { liveTvFavoritePagingItems.load() }
    ).flow
}
