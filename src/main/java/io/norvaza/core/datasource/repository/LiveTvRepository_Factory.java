/*
 * Produces LiveTvRepository objects for Dagger through constructor injection followed by two
 * member injections. The get method draws one value from each of the first ten providers and
 * passes them to newInstance. It then hands the new repository to LiveTvRepository_MembersInjector
 * twice: first with the by-category paging helper, then with the favorite paging helper. All
 * twelve providers are fixed at construction, through the constructor or create, and no other
 * state is kept, so each get call returns a separate repository.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class LiveTvRepository_Factory implements Factory<LiveTvRepository> {
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider;

  /**
   * Typed for LiveTvCategoryAndCrossRefDao and passed as the sixth repository constructor
   * argument.
   */
  private final Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * This provider and the next are not constructor arguments. Their values are set on the
   * repository only after it has been constructed.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider;

  /**
   * The twelve parameters follow the same order as create. The last two are for member injection
   * only.
   */
  public LiveTvRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<FavoriteApi> favoriteApiProvider,
      Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider,
      Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider,
      Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider) {
    this.infoApiProvider = infoApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.playApiProvider = playApiProvider;
    this.favoriteApiProvider = favoriteApiProvider;
    this.liveTvAndCrossRefDaoProvider = liveTvAndCrossRefDaoProvider;
    this.liveTvCategoryDaoProvider = liveTvCategoryDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.liveTvRemoteKeyDaoProvider = liveTvRemoteKeyDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.liveTvPagingItemsByCategoryProvider = liveTvPagingItemsByCategoryProvider;
    this.liveTvFavoritePagingItemsProvider = liveTvFavoritePagingItemsProvider;
  }

  @Override
  public LiveTvRepository get() {
    // Each of the ten constructor providers is queried once, left to right. An exception from any
    // of them stops get before the repository exists.
    LiveTvRepository instance = newInstance(infoApiProvider.get(), searchApiProvider.get(), playApiProvider.get(), favoriteApiProvider.get(), liveTvAndCrossRefDaoProvider.get(), liveTvCategoryDaoProvider.get(), liveTvDaoProvider.get(), liveTvRemoteKeyDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Both helpers are injected after the constructor returns, so the repository constructor
    // cannot use them. The by-category helper is set before the favorite helper.
    LiveTvRepository_MembersInjector.injectLiveTvPagingItemsByCategory(instance, liveTvPagingItemsByCategoryProvider.get());
    LiveTvRepository_MembersInjector.injectLiveTvFavoritePagingItems(instance, liveTvFavoritePagingItemsProvider.get());
    // A repository returned here has passed through both injection calls.
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same twelve providers in the same order.
   */
  public static LiveTvRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<FavoriteApi> favoriteApiProvider,
      Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider,
      Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider,
      Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider) {
    return new LiveTvRepository_Factory(infoApiProvider, searchApiProvider, playApiProvider, favoriteApiProvider, liveTvAndCrossRefDaoProvider, liveTvCategoryDaoProvider, liveTvDaoProvider, liveTvRemoteKeyDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, liveTvPagingItemsByCategoryProvider, liveTvFavoritePagingItemsProvider);
  }

  /**
   * Takes only the ten constructor values and performs no member injection. Direct callers must
   * set both paging helpers themselves if the repository needs them.
   */
  public static LiveTvRepository newInstance(InfoApi infoApi, SearchApi searchApi, PlayApi playApi,
      FavoriteApi favoriteApi, LiveTvAndCrossRefDao liveTvAndCrossRefDao,
      LiveTvCategoryAndCrossRefDao liveTvCategoryDao, LiveTvDao liveTvDao,
      LiveTvRemoteKeyDao liveTvRemoteKeyDao, ITransactionManager transactionManager,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new LiveTvRepository(infoApi, searchApi, playApi, favoriteApi, liveTvAndCrossRefDao, liveTvCategoryDao, liveTvDao, liveTvRemoteKeyDao, transactionManager, sharedPreferenceUtil);
  }
}
