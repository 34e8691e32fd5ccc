/*
 * Builds SportEventRepository objects from twelve Provider handles: four web APIs, four DAOs, a
 * transaction manager, a preference helper and two SportEvent paging helpers. The constructor only
 * stores the handles. Each get() resolves all twelve, passes ten to the SportEventRepository
 * constructor through newInstance, and then sets the two paging helpers through
 * SportEventRepository_MembersInjector. The helpers are not present while the constructor runs.
 * create wraps providers into a factory, and newInstance builds from resolved values without
 * member injection.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

/**
 * Usable wherever a Provider of SportEventRepository is expected; it caches nothing, so each get()
 * yields a distinct repository.
 */
public final class SportEventRepository_Factory implements Factory<SportEventRepository> {
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<SportEventAndCrossRefDao> sportEventAndCrossRefDaoProvider;

  private final Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<SportEventRemoteKeyDao> sportEventRemoteKeysDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * This provider and the next are not constructor arguments; get() uses them only for member
   * injection after the repository exists.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider;

  /**
   * Only assigns the handles; no dependency is resolved until get() is called.
   */
  public SportEventRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<SearchApi> searchApiProvider,
      Provider<PlayApi> playApiProvider,
      Provider<SportEventAndCrossRefDao> sportEventAndCrossRefDaoProvider,
      Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<SportEventRemoteKeyDao> sportEventRemoteKeysDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.infoApiProvider = infoApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.playApiProvider = playApiProvider;
    this.sportEventAndCrossRefDaoProvider = sportEventAndCrossRefDaoProvider;
    this.sportEventCategoryDaoProvider = sportEventCategoryDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.sportEventRemoteKeysDaoProvider = sportEventRemoteKeysDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.sportEventPagingItemsByCategoryProvider = sportEventPagingItemsByCategoryProvider;
    this.sportEventFavoritePagingItemsProvider = sportEventFavoritePagingItemsProvider;
  }

  /**
   * Calls get() exactly once on each of the twelve providers and returns a fully injected new
   * repository.
   */
  @Override
  public SportEventRepository get() {
    // Arguments are positional and follow the SportEventRepository constructor, where searchApi
    // comes before playApi, the reverse of the order MovieRepository_Factory uses.
    SportEventRepository instance = newInstance(favoriteApiProvider.get(), infoApiProvider.get(), searchApiProvider.get(), playApiProvider.get(), sportEventAndCrossRefDaoProvider.get(), sportEventCategoryDaoProvider.get(), sportEventDaoProvider.get(), sportEventRemoteKeysDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Must run after newInstance because it needs the built instance; without it the repository
    // lacks its category paging helper.
    SportEventRepository_MembersInjector.injectSportEventPagingItemsByCategory(instance, sportEventPagingItemsByCategoryProvider.get());
    SportEventRepository_MembersInjector.injectSportEventFavoritePagingItems(instance, sportEventFavoritePagingItemsProvider.get());
    // Both helpers are set by this point, so callers never see a partly injected repository.
    return instance;
  }

  /**
   * Static entry point that only forwards the twelve providers to the constructor.
   */
  public static SportEventRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<SearchApi> searchApiProvider,
      Provider<PlayApi> playApiProvider,
      Provider<SportEventAndCrossRefDao> sportEventAndCrossRefDaoProvider,
      Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<SportEventRemoteKeyDao> sportEventRemoteKeysDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider) {
    return new SportEventRepository_Factory(favoriteApiProvider, infoApiProvider, searchApiProvider, playApiProvider, sportEventAndCrossRefDaoProvider, sportEventCategoryDaoProvider, sportEventDaoProvider, sportEventRemoteKeysDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, sportEventPagingItemsByCategoryProvider, sportEventFavoritePagingItemsProvider);
  }

  /**
   * Builds from resolved values and skips member injection, so a repository made here has neither
   * paging helper until the caller sets them, as get() does.
   */
  public static SportEventRepository newInstance(FavoriteApi favoriteApi, InfoApi infoApi,
      SearchApi searchApi, PlayApi playApi,
      SportEventAndCrossRefDao sportEventAndCrossRefDao,
      SportEventCategoryAndCrossRefDao sportEventCategoryDao, SportEventDao sportEventDao,
      SportEventRemoteKeyDao sportEventRemoteKeysDao,
      ITransactionManager transactionManager, SharedPreferenceUtil sharedPreferenceUtil) {
    return new SportEventRepository(favoriteApi, infoApi, searchApi, playApi, sportEventAndCrossRefDao, sportEventCategoryDao, sportEventDao, sportEventRemoteKeysDao, transactionManager, sharedPreferenceUtil);
  }
}
