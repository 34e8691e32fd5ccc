/*
 * Serves sport events and their categories by pairing the remote APIs with the local DAOs through
 * reusable loader objects. Each suspend method switches to dispatcherIO and builds an API helper
 * from the authorization token and the active profile id. It wraps the matching DAO in a save or
 * load helper, then hands both, with a mapper, to a SwitchLoader, MergeLoader, ServerLoader or
 * CacheUpdater, and the result is returned as StatefulData. The two paging methods instead return
 * a Paging 3 Pager flow. In that flow a RemoteMediator stores network pages through a DAO helper,
 * while pages are read through the injected paging helpers. Helpers are built fresh on each call,
 * so each call reads the token and profile id current at that moment.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao
import io.norvaza.core.datasource.db.helper.SaveSportEventCategoryListWithOldStateDaoHelper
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
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.SingleSportEventMapper
import io.norvaza.core.datasource.mapper.SportEventCategoryMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.helper.SportEventByIdApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoriesPopularApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoryPagingApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventHintsApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventSearchApiHelper
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.mergeSportEventCategories
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.sportEventRemoteKeysParser
import io.norvaza.data.toSportEventCategory

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalPagingApi::class)
@Singleton
class SportEventRepository @Inject constructor(
    private val favoriteApi: FavoriteApi,
    private val infoApi: InfoApi,
    private val searchApi: SearchApi,
    internal val playApi: PlayApi,
    private val sportEventAndCrossRefDao: SportEventAndCrossRefDao,
    internal val sportEventCategoryDao: SportEventCategoryAndCrossRefDao,
    private val sportEventDao: SportEventDao,
    private val sportEventRemoteKeysDao: SportEventRemoteKeyDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), ItemRepository<SportEvent>, SportEventRepo {

    /**
     * This helper is field-injected rather than constructor-injected, and it is read only inside
     * getFavoriteRange's pagingSourceFactory. Injection must therefore finish before the Pager
     * asks for its first PagingSource, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sportEventFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<SportEvent>

    /**
     * The same injection rule applies here; this helper is used by getCategoryRange, where each
     * load(category) call must return a PagingSource for that category.
     */
    @Inject
    lateinit var sportEventPagingItemsByCategory: LoadPagingItemsByCategoryDaoHelper<SportEvent>

    /**
     * Loads the full category list: the categories endpoint helper is handed to the shared
     * switch-loader path, and fetch is forwarded unchanged.
     */
    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            getSportEventCategoriesBySwitchLoader(
                SportEventCategoriesApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId
                ), fetch
            )
        }

    /**
     * Converts the given categories with toSportEventCategory and passes them to a CacheUpdater
     * built over an UpdateItemsDaoHelper on the category DAO. The return value is whatever update
     * returns.
     */
    suspend fun updateSportEventCategories(categories: List<Category>) =
        withContext(dispatcherIO) {
            val cacheUpdater =
                CacheUpdater(UpdateItemsDaoHelper(sportEventCategoryDao))
            cacheUpdater.update(categories.toSportEventCategory())
        }

    /**
     * Follows the same path as getCategories but uses the popular-categories helper; unlike the
     * interface override, fetch here defaults to true.
     */
    suspend fun getSportEventCategoriesPopular(fetch: Boolean = true): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            getSportEventCategoriesBySwitchLoader(
                SportEventCategoriesPopularApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId
                ), fetch
            )
        }

    /**
     * Common funnel for both category queries: the caller picks the endpoint by choosing
     * apiHelper, and loadSportEventCategories receives this repository itself along with the
     * helper and the flag.
     */
    private suspend fun getSportEventCategoriesBySwitchLoader(
        apiHelper: ApiHelper<ItemListResponse<CategoryItem>>,
        fetch: Boolean = true
    ): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            loadSportEventCategories(apiHelper, this@SportEventRepository, fetch)
        }

    /**
     * Loads actual data from server and merge it with data from local database
     */
    suspend fun getSportEventCategoriesByMergeLoader(fetch: Boolean = true): StatefulData<List<Category>> =
        withContext(dispatcherIO) {
            // Unlike the SwitchLoader-based getters, the server helper and the cache helpers are
            // passed together with a merge lambda. orEmpty turns a null merge result into an empty
            // list, so the loader always gets a list, and toStatefulDataWithCategory converts the
            // outcome.
            MergeLoader(
                SportEventCategoryMapper,
                SportEventCategoriesApiHelper(infoApi, authorizationToken, activeProfileId),
                SaveSportEventCategoryListWithOldStateDaoHelper(sportEventCategoryDao),
                LoadAllItemsDaoHelper(sportEventCategoryDao),
                { server, cache -> mergeSportEventCategories(server, cache).orEmpty() },
                fetch
            ).load().toStatefulDataWithCategory()
        }

    /**
     * Returns one window of a category's events. The API helper takes the numeric category.intId,
     * while the save and load helpers key by category.id, so both identifiers must describe the
     * same category. For example, limit 20 and offset 40 passes 40 and 20 to the helper.
     */
    suspend fun getCategorySportEventRange(
        category: Category,
        limit: Int,
        offset: Int,
        fetch: Boolean = true
    ): StatefulData<List<SportEvent>> =
        withContext(dispatcherIO) {
            // The helper's argument order is offset then limit, the reverse of this method's
            // parameter order.
            SwitchLoader(
                SportEventMapper,
                SportEventCategoryItemRangeApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId,
                    category.intId,
                    offset,
                    limit
                ),
                SaveItemAndCrossReferenceDaoHelper(sportEventAndCrossRefDao, category.id),
                LoadItemsByCategoryDaoHelper(sportEventCategoryDao, category.id),
                fetch
            ).load()
        }

    /**
     * Builds a paged stream for one category. The mediator fetches pages by category.intId and
     * hands them, with remote keys parsed by sportEventRemoteKeysParser, to a category DAO helper
     * that also holds transactionManager. Pages themselves are read from
     * sportEventPagingItemsByCategory. Pager calls the factory lambda again each time the current
     * PagingSource is invalidated. A new Pager is built on every call, so repeated calls give
     * independent streams.
     */
    override fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<SportEvent>> =
        Pager(
            config = pagingConfig,
            remoteMediator =
            SimpleRemoteMediator(
                SportEventMapper,
                SportEventCategoryPagingApiHelper(
                    infoApi,
                    authorizationToken,
                    activeProfileId,
                    category.intId
                ),
                BasePagingItemByCategoryDaoHelper(
                    category.id,
                    sportEventAndCrossRefDao,
                    sportEventRemoteKeysDao,
                    transactionManager
                ),
                sportEventRemoteKeysDao,
                ::sportEventRemoteKeysParser
            ),
            pagingSourceFactory = { sportEventPagingItemsByCategory.load(category) }
        ).flow

    /**
     * Runs sportEventDao.clear() on dispatcherIO and returns its result.
     */
    override suspend fun clearKeys() = withContext(dispatcherIO) {
        sportEventDao.clear()
    }

    override suspend fun getSportEventById(id: String): StatefulData<SportEvent> =
        withContext(dispatcherIO) {
            // Single lookup: the id is wrapped in a one-element list for the by-id helper. Only a
            // mapper and an API helper are given, with no DAO helper.
            ServerLoader(
                SingleSportEventMapper,
                SportEventByIdApiHelper(infoApi, authorizationToken, activeProfileId, listOf(id))
            ).load()
        }

    /**
     * The server is queried by searchKeyword, while the local read gets only the given ids and no
     * keyword. The cache side can therefore only return events among those ids. A
     * SaveItemsDaoHelper over sportEventDao is passed as the save step.
     */
    suspend fun updateSearchResult(
        ids: List<String>,
        searchKeyword: String,
        fetch: Boolean = true
    ): StatefulData<List<SportEvent>> =
        withContext(dispatcherIO) {
            SwitchLoader(
                SportEventMapper,
                SportEventSearchApiHelper(
                    searchApi,
                    authorizationToken,
                    activeProfileId,
                    searchKeyword
                ),
                SaveItemsDaoHelper(sportEventDao),
                LoadItemsDaoHelper(sportEventDao, ids),
                fetch
            ).load()
        }

    /**
     * Keyword search: unlike updateSearchResult, the local side uses SearchItemDaoHelper with the
     * same keyword instead of a fixed id list.
     */
    suspend fun search(keyword: String, fetch: Boolean = true): StatefulData<List<SportEvent>> =
        withContext(dispatcherIO) {
            SwitchLoader(
                SportEventMapper,
                SportEventSearchApiHelper(searchApi, authorizationToken, activeProfileId, keyword),
                SaveItemsDaoHelper(sportEventDao),
                SearchItemDaoHelper(sportEventDao, keyword),
                fetch
            ).load()
        }

    /**
     * Hints come from a ServerLoader with no fetch flag, and amount is passed to the hints helper.
     * A SaveItemsDaoHelper over sportEventDao is also supplied to the loader.
     */
    suspend fun loadHints(keyword: String, amount: Int): StatefulData<List<SportEvent>> =
        withContext(dispatcherIO) {
            ServerLoader(
                SportEventMapper,
                SportEventHintsApiHelper(
                    searchApi,
                    authorizationToken,
                    activeProfileId,
                    keyword,
                    amount
                ),
                SaveItemsDaoHelper(sportEventDao)
            ).load()
        }

    /**
     * Delegates to loadSportEventMedia, passing this repository itself. playApi and
     * sportEventCategoryDao are internal rather than private, so code in the same module that
     * holds this repository can read them.
     */
    override suspend fun getSportEventMedia(sportEvent: SportEvent): StatefulData<SportEvent> =
        withContext(dispatcherIO) {
            loadSportEventMedia(sportEvent, this@SportEventRepository)
        }

    /**
     * Favorites paging mirrors getCategoryRange but has no category. The mediator stores pages
     * through BasePagingItemDaoHelper on sportEventDao, and orderToQuery turns the sort order into
     * the value the favorites helper receives. Pages are read from sportEventFavoritePagingItems.
     */
    override fun getFavoriteRange(
        order: SortOrders,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<SportEvent>> =
        Pager(
            config = pagingConfig,
            remoteMediator =
            SimpleRemoteMediator(
                SportEventMapper,
                SportEventFavoritePagingApiHelper(
                    favoriteApi,
                    activeProfileId,
                    authorizationToken,
                    orderToQuery(order)
                ),
                BasePagingItemDaoHelper(
                    sportEventDao, sportEventRemoteKeysDao, transactionManager
                ),
                sportEventRemoteKeysDao,
                ::sportEventRemoteKeysParser
            ),
            pagingSourceFactory = { sportEventFavoritePagingItems.load() }
        ).flow
}
