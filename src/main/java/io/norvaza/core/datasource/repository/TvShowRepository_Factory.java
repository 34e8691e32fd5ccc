/*
 * Builds a fully wired TvShowRepository for Dagger from fifteen Providers: thirteen supply
 * constructor arguments and two supply fields that are set after construction. Each get() call
 * pulls a value from every provider and passes the first thirteen to the constructor through
 * newInstance. It then hands the two paging helpers to TvShowRepository_MembersInjector. The
 * static create and newInstance methods let a component build the factory, or the bare repository,
 * without going through get(). Whether repeated get() calls share dependencies depends on how each
 * Provider is bound, not on this class.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

/**
 * Holds only Providers, never resolved values, so every dependency is looked up again on each
 * get() call.
 */
public final class TvShowRepository_Factory implements Factory<TvShowRepository> {
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider;

  /**
   * The field name says category DAO but the type is TvShowCategoryAndCrossRefDao; it fills the
   * constructor's seventh argument.
   */
  private final Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider;

  private final Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * This provider and the next are not passed to the constructor; their values are injected as
   * fields once the instance exists.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public TvShowRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider,
      Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider,
      Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider,
      Provider<TvShowDao> tvShowDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.tvShowAndCrossRefDaoProvider = tvShowAndCrossRefDaoProvider;
    this.tvShowCategoryDaoProvider = tvShowCategoryDaoProvider;
    this.tvShowRemoteKeyDaoProvider = tvShowRemoteKeyDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.tvShowDownloadDaoProvider = tvShowDownloadDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.tvShowPagingItemsByCategoryProvider = tvShowPagingItemsByCategoryProvider;
    this.tvShowFavoritePagingItemsProvider = tvShowFavoritePagingItemsProvider;
  }

  @Override
  public TvShowRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // If one throws, construction stops and the later providers are never called. The two
    // paging-helper providers are left out here because the constructor does not take them.
    TvShowRepository instance = newInstance(favoriteApiProvider.get(), infoApiProvider.get(), playApiProvider.get(), searchApiProvider.get(), subtitlesApiProvider.get(), tvShowAndCrossRefDaoProvider.get(), tvShowCategoryDaoProvider.get(), tvShowRemoteKeyDaoProvider.get(), tvShowDaoProvider.get(), episodeDaoProvider.get(), tvShowDownloadDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Field injection runs only after the constructor returns, so on this path the constructor
    // cannot rely on the category paging helper. If this provider throws, the half-built instance
    // is dropped and never returned.
    TvShowRepository_MembersInjector.injectTvShowPagingItemsByCategory(instance, tvShowPagingItemsByCategoryProvider.get());
    // The instance is returned only after both paging helpers are set, so callers of get() never
    // see it with either field unassigned by this factory.
    TvShowRepository_MembersInjector.injectTvShowFavoritePagingItems(instance, tvShowFavoritePagingItemsProvider.get());
    return instance;
  }

  /**
   * Static entry point that is equivalent to the constructor; it keeps the providers unresolved,
   * so calling it has no side effects on the dependency graph.
   */
  public static TvShowRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider,
      Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider,
      Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider,
      Provider<TvShowDao> tvShowDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider) {
    return new TvShowRepository_Factory(favoriteApiProvider, infoApiProvider, playApiProvider, searchApiProvider, subtitlesApiProvider, tvShowAndCrossRefDaoProvider, tvShowCategoryDaoProvider, tvShowRemoteKeyDaoProvider, tvShowDaoProvider, episodeDaoProvider, tvShowDownloadDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, tvShowPagingItemsByCategoryProvider, tvShowFavoritePagingItemsProvider);
  }

  /**
   * Builds the repository from values that are already resolved and skips member injection
   * entirely. An instance created only through this method therefore lacks both paging helpers
   * unless the caller injects them.
   */
  public static TvShowRepository newInstance(FavoriteApi favoriteApi, InfoApi infoApi,
      PlayApi playApi, SearchApi searchApi, SubtitlesApi subtitlesApi,
      TvShowAndCrossRefDao tvShowAndCrossRefDao,
      TvShowCategoryAndCrossRefDao tvShowCategoryDao, TvShowRemoteKeyDao tvShowRemoteKeyDao,
      TvShowDao tvShowDao, EpisodeDao episodeDao, TvShowDownloadDao tvShowDownloadDao,
      ITransactionManager transactionManager, SharedPreferenceUtil sharedPreferenceUtil) {
    return new TvShowRepository(favoriteApi, infoApi, playApi, searchApi, subtitlesApi, tvShowAndCrossRefDao, tvShowCategoryDao, tvShowRemoteKeyDao, tvShowDao, episodeDao, tvShowDownloadDao, transactionManager, sharedPreferenceUtil);
  }
}
