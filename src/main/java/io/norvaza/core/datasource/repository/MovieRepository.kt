/*
 * Serves movie data by pairing an API helper for each request with DAO helpers that write results
 * into the local database and read them back. Each suspend method moves onto dispatcherIO, builds
 * a server, switch or merge loader from a mapper, an API helper and save or load DAO helpers, and
 * returns that loader's StatefulData. Paged lists come out as Flow<PagingData<Movie>> from a
 * Pager. In each Pager the paging source reads the database, while a remote mediator fetches pages
 * from the API and stores them with remote keys. The authorization token and active profile id
 * come from AbsRepository and are passed in whenever an API helper is built.
 */
package io.norvaza.core.datasource.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao
import io.norvaza.core.datasource.db.helper.SaveMovieCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.BasePagingItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemAndCrossReferenceDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SearchItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateDefaultSubtitlesDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.MovieCategoryMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.MovieMapper
import io.norvaza.core.datasource.mapper.SingleMovieMapper
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.MovieByIdApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoriesPopularApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoryPagingApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoritePagingApiHelper
import io.norvaza.core.datasource.ws.helper.MovieHintsApiHelper
import io.norvaza.core.datasource.ws.helper.MovieSearchApiHelper
import io.norvaza.core.paging3.mediator.ComplexRemoteMediator
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.orderToQuery
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.key.MovieRemoteKey
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.mergeMovieCategories
import io.norvaza.data.movieRemoteKeysParser
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.toMovieCategory
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means one instance, and so one set of APIs and DAOs, is shared by every
 * injection point. playApi, subtitlesApi and movieCategoryDao are internal rather than private, so
 * code in the same module that holds this repository can reach them. That includes the functions
 * the repository passes itself to below.
 */
@Singleton
class MovieRepository @Inject constructor(
    private val favoriteApi: FavoriteApi,
    private val infoApi: InfoApi,
    internal val playApi: PlayApi,
    private val searchApi: SearchApi,
    internal val subtitlesApi: SubtitlesApi,
    private val movieAndCrossRefDao: MovieAndCrossRefDao,
    internal val movieCategoryDao: MovieCategoryAndCrossRefDao,
    private val movieDao: MovieDao,
    private val movieDownloadDao: MovieDownloadDao,
    private val movieRemoteKeyDao: MovieRemoteKeyDao,
    private val transactionManager: ITransactionManager,
    sharedPreferenceUtil: SharedPreferenceUtil,
) :
    AbsRepository(sharedPreferenceUtil), ComplexItemRepository<Movie>,
    MovieRepo {

    /**
     * Field-injected after construction, so reading it before injection throws
     * UninitializedPropertyAccessException. getFavoriteRange calls load() on it each time its
     * Pager needs a new paging source.
     */
    @Inject
    lateinit var movieFavoritePagingItems: LoadFavoritePagingItemsDaoHelper<Movie>

    /**
     * Supplies the database-backed paging source for a category. Both category Pagers call
     * load(category) inside pagingSourceFactory, so each invalidation builds a fresh source.
     */
    @Inject
    lateinit var moviePagingItemsByCategory: LoadPagingItemsByCategoryDaoHelper<Movie>

    /**
     * fetch is forwarded unchanged to the switch-loader path. Unlike getMovieCategoriesPopular,
     * this override gives it no default value.
     */
    override suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>> {
        return withContext(dispatcherIO) {
            getMovieCategoriesBySwitchLoader(
                MovieCategoriesApiHelper(infoApi, authorizationToken, activeProfileId),
                fetch
            )
        }
    }

    /**
     * Writes edited categories back to the cache only, and no API call is made. The list is
     * converted with toMovieCategory before the updater sees it, and the CacheUpdater result is
     * returned as is.
     */
    suspend fun updateMovieCategories(categories: List<Category>): StatefulData<*> {
        return withContext(dispatcherIO) {
            val cacheUpdater = CacheUpdater(
                UpdateItemsDaoHelper(movieCategoryDao)
            )
            cacheUpdater.update(categories.toMovieCategory())
        }
    }

    /**
     * Same path as getCategories but with the popular-categories API helper. Because fetch
     * defaults to true, a bare call asks for a fetch.
     */
    suspend fun getMovieCategoriesPopular(fetch: Boolean = true): StatefulData<List<Category>> {
        return withContext(dispatcherIO) {
            getMovieCategoriesBySwitchLoader(
                MovieCategoriesPopularApiHelper(infoApi, authorizationToken, activeProfileId),
                fetch
            )
        }
    }

    /**
     * Shared by both category getters, so only the API helper differs between them. Its
     * withContext nests inside the callers' switch to the same dispatcher, so the work stays on
     * dispatcherIO.
     */
    private suspend fun getMovieCategoriesBySwitchLoader(
        apiHelper: ApiHelper<ItemListResponse<CategoryItem>>, fetch: Boolean = true
    ): StatefulData<List<Category>> {
        return withContext(dispatcherIO) {
            // this@MovieRepository is required because plain this inside the withContext block is
            // the CoroutineScope, not the repository.
            loadMovieCategoriesBySwitchLoader(
                apiHelper, this@MovieRepository, fetch
            )
        }
    }


    /**
     * Unlike the switch path, this loader gets a mergeFunction that combines server and cached
     * categories through mergeMovieCategories, and orEmpty() turns a null merge result into an
     * empty list. Saving uses SaveMovieCategoryListWithOldStateDaoHelper and reading uses
     * LoadAllItemsDaoHelper, both on movieCategoryDao. The loader's result is then converted by
     * toStatefulDataWithCategory.
     */
    suspend fun getMovieCategoriesByMergeLoader(fetch: Boolean = true): StatefulData<List<Category>> {
        return withContext(dispatcherIO) {
            MergeLoader(
                mapper = MovieCategoryMapper,
                apiHelper = MovieCategoriesApiHelper(infoApi, authorizationToken, activeProfileId),
                saveDaoHelper = SaveMovieCategoryListWithOldStateDaoHelper(movieCategoryDao),
                loadDaoHelper = LoadAllItemsDaoHelper(movieCategoryDao),
                mergeFunction = { server, cache -> mergeMovieCategories(server, cache).orEmpty() },
                fetch = fetch
            ).load().toStatefulDataWithCategory()
        }
    }

    /**
     * Loads one slice of a category. The API helper gets category.intId, while saving and loading
     * use category.id, so both must identify the same category. The API helper takes offset before
     * limit, the reverse of this method's parameters: limit 20 with offset 40 is passed as (…, 40,
     * 20). Saved movies are linked to the category through the cross-reference DAO, and cached
     * reads come from movieCategoryDao filtered by category.id.
     */
    suspend fun getCategoryMovieRange(
        category: Category, limit: Int, offset: Int, fetch: Boolean = true
    ): StatefulData<List<Movie>> {
        return withContext(dispatcherIO) {
            SwitchLoader(
                mapper = MovieMapper,
                apiHelper = MovieCategoryItemRangeApiHelper(
                    infoApi, authorizationToken, activeProfileId, category.intId, offset, limit
                ),
                saveDaoHelper = SaveItemAndCrossReferenceDaoHelper(
                    movieAndCrossRefDao, category.id
                ),
                loadDaoHelper = LoadItemsByCategoryDaoHelper(movieCategoryDao, category.id),
                fetch = fetch
            ).load()
        }
    }


    /**
     * The Pager's database source is paired with SimpleRemoteMediator. The mediator fetches
     * category pages from the API by intId and stores them through
     * BasePagingItemByCategoryDaoHelper under category.id. It keeps remote keys in
     * movieRemoteKeyDao, built from responses by movieRemoteKeysParser.
     */
    override fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<Movie>> {
        // The OptIn is needed because Pager's remoteMediator parameter is marked
        // ExperimentalPagingApi.
        @OptIn(ExperimentalPagingApi::class)
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                moviePagingItemsByCategory.load(category)
            },
            remoteMediator = SimpleRemoteMediator(
                mapper = MovieMapper,
                pagingApiHelper = MovieCategoryPagingApiHelper(
                    infoApi, authorizationToken, activeProfileId, category.intId
                ),
                pagingDaoHelper = BasePagingItemByCategoryDaoHelper(
                    category.id, movieAndCrossRefDao, movieRemoteKeyDao,
                    transactionManager
                ),
                remoteKeysDao = movieRemoteKeyDao,
                remoteKeyParserFunction = ::movieRemoteKeysParser
            )
        ).flow
    }

    /**
     * Delegates to movieDao.clear() on dispatcherIO. Nothing is returned, so any exception from
     * the DAO reaches the caller directly.
     */
    override suspend fun clearKeys() {
        withContext(dispatcherIO) {
            movieDao.clear()
        }
    }

    /**
     * Uses the same database paging source as getCategoryRange but pairs it with
     * ComplexRemoteMediator. This mediator receives the paging helper as saveDaoHelper and builds
     * keys through the MovieRemoteKey constructor reference passed as dbKey, instead of through a
     * parser function.
     */
    override fun getCategoryComplexRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType
    ): Flow<PagingData<Movie>> {
        @OptIn(ExperimentalPagingApi::class)
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                moviePagingItemsByCategory.load(category)
            },
            remoteMediator = ComplexRemoteMediator(
                mapper = MovieMapper,
                apiHelper = MovieCategoryPagingApiHelper(
                    infoApi, authorizationToken, activeProfileId, category.intId
                ),
                saveDaoHelper = BasePagingItemByCategoryDaoHelper(
                    category.id, movieAndCrossRefDao, movieRemoteKeyDao, transactionManager
                ),
                remoteKeyDao = movieRemoteKeyDao,
                dbKey = ::MovieRemoteKey
            )
        ).flow
    }

    /**
     * ServerLoader is given no load DAO helper, so the API helper is the only data source here.
     * The single id is wrapped in a one-element list for the by-id helper, and the result is saved
     * through SaveSingleItemDaoHelper.
     */
    suspend fun getMovieById(id: String): StatefulData<Movie> {
        return withContext(dispatcherIO) {
            ServerLoader(
                mapper = SingleMovieMapper,
                apiHelper = MovieByIdApiHelper(
                    infoApi, authorizationToken, activeProfileId, listOf(id)
                ),
                saveDaoHelper = SaveSingleItemDaoHelper(movieDao),
            ).load()
        }
    }

    /**
     * The server side searches by searchKeyword, but the cache side reads the given ids through
     * LoadItemsDaoHelper. Cached and fetched results only agree when those ids belong to that
     * keyword's results.
     */
    suspend fun updateSearchResult(
        ids: List<String>, searchKeyword: String, fetch: Boolean = true
    ): StatefulData<List<Movie>> {
        return withContext(dispatcherIO) {
            SwitchLoader(
                mapper = MovieListMapper,
                apiHelper = MovieSearchApiHelper(
                    searchApi, authorizationToken, activeProfileId, searchKeyword
                ),
                saveDaoHelper = SaveItemsDaoHelper(movieDao),
                loadDaoHelper = LoadItemsDaoHelper(movieDao, ids),
                fetch = fetch
            ).load()
        }
    }

    /**
     * Differs from updateSearchResult only on the cache side: SearchItemDaoHelper queries movieDao
     * by the keyword itself rather than by a list of ids.
     */
    suspend fun search(keyword: String, fetch: Boolean = true): StatefulData<List<Movie>> {
        return withContext(dispatcherIO) {
            SwitchLoader(
                mapper = MovieListMapper,
                apiHelper = MovieSearchApiHelper(
                    searchApi, authorizationToken, activeProfileId, keyword
                ),
                saveDaoHelper = SaveItemsDaoHelper(movieDao),
                loadDaoHelper = SearchItemDaoHelper(movieDao, keyword),
                fetch = fetch
            ).load()
        }
    }

    /**
     * Like getMovieById, this uses ServerLoader with no load helper. amount is forwarded with the
     * keyword to MovieHintsApiHelper, and the returned hints are saved into movieDao.
     */
    suspend fun loadHints(keyword: String, amount: Int): StatefulData<List<Movie>> {
        return withContext(dispatcherIO) {
            ServerLoader(
                mapper = MovieListMapper,
                apiHelper = MovieHintsApiHelper(
                    searchApi, authorizationToken, activeProfileId, keyword, amount
                ),
                saveDaoHelper = SaveItemsDaoHelper(movieDao)
            ).load()
        }
    }

    /**
     * Passes this repository to loadMovieSubtitles so that function can use its members.
     */
    suspend fun getMovieSubtitles(movie: Movie): StatefulData<Movie> {
        return withContext(dispatcherIO) {
            loadMovieSubtitles(movie, this@MovieRepository)
        }
    }

    /**
     * Download counterpart of getMovieSubtitles, taking and returning a MovieDownload.
     */
    override suspend fun getMovieDownloadSubtitles(movie: MovieDownload): StatefulData<MovieDownload> {
        return withContext(dispatcherIO) {
            loadMovieDownloadSubtitles(movie, this@MovieRepository)
        }
    }

    /**
     * UpdateDefaultSubtitlesDaoHelper is handed both movieDao and movieDownloadDao together with
     * transactionManager. The CacheUpdater result is returned without mapping.
     */
    suspend fun updateMovieDefaultSubtitles(movie: Movie): StatefulData<*> {
        return withContext(dispatcherIO) {
            CacheUpdater(
                UpdateDefaultSubtitlesDaoHelper(movieDao, movieDownloadDao, transactionManager)
            ).update(movie)
        }
    }

    /**
     * Delegates media loading to loadMovieMedia, passing this repository.
     */
    suspend fun getMovieMedia(movie: Movie): StatefulData<Movie> {
        return withContext(dispatcherIO) {
            loadMovieMedia(movie, this@MovieRepository)
        }
    }

    /**
     * The database source lists favorites with no category. SimpleRemoteMediator pages the
     * favorites API using the sort order converted by orderToQuery. Pages are saved through
     * BasePagingItemDaoHelper on movieDao, and keys live in the same movieRemoteKeyDao used by the
     * category pagers.
     */
    override fun getFavoriteRange(
        order: SortOrders, pagingConfig: PagingConfig, sortType: SortType
    ): Flow<PagingData<Movie>> {
        @OptIn(ExperimentalPagingApi::class) return Pager(
            config = pagingConfig, pagingSourceFactory = {
                movieFavoritePagingItems.load()
            }, remoteMediator = SimpleRemoteMediator(
                mapper = MovieListMapper, pagingApiHelper = MovieFavoritePagingApiHelper(
                    favoriteApi, activeProfileId, authorizationToken, orderToQuery(order)
                ), pagingDaoHelper = BasePagingItemDaoHelper(
                    movieDao, movieRemoteKeyDao, transactionManager
                ),
                remoteKeysDao = movieRemoteKeyDao, remoteKeyParserFunction = ::movieRemoteKeysParser
            )
        ).flow
    }

}
