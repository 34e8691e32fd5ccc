/*
 * Assembles FavoriteRepository objects for Dagger in two steps. First, get pulls one value from
 * each of ten providers and hands them to newInstance, which runs the repository constructor. Then
 * it sets the episode paging helper on the finished object through
 * FavoriteRepository_MembersInjector. The factory holds only its eleven providers, set once in the
 * constructor or through create, so every get call produces a separate repository. Calling
 * newInstance alone does not perform the member injection step.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.data.entity.tvshow.Episode;

import javax.inject.Provider;

public final class FavoriteRepository_Factory implements Factory<FavoriteRepository> {
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Kept apart from the other ten providers because its value is not a constructor argument. It is
   * supplied after construction through FavoriteRepository_MembersInjector.
   */
  private final Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider;

  /**
   * The parameter order must match create and the argument order used in get. The last parameter
   * feeds member injection rather than the repository constructor.
   */
  public FavoriteRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider,
      Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.episodeDownloadDaoProvider = episodeDownloadDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.episodeRemoteKeyDaoProvider = episodeRemoteKeyDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.episodeFavoritePagingItemsProvider = episodeFavoritePagingItemsProvider;
  }

  @Override
  public FavoriteRepository get() {
    // Provider values are fetched left to right in argument order, once each per call. If any
    // provider throws, get stops and no repository is returned.
    FavoriteRepository instance = newInstance(favoriteApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), episodeDownloadDaoProvider.get(), episodeDaoProvider.get(), episodeRemoteKeyDaoProvider.get(), liveTvDaoProvider.get(), sportEventDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // This runs only after construction completes, so the repository constructor cannot rely on
    // the episode paging helper being set. The helper is in place before get returns the instance.
    FavoriteRepository_MembersInjector.injectEpisodeFavoritePagingItems(instance, episodeFavoritePagingItemsProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order.
   */
  public static FavoriteRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider,
      Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider) {
    return new FavoriteRepository_Factory(favoriteApiProvider, movieDaoProvider, tvShowDaoProvider, episodeDownloadDaoProvider, episodeDaoProvider, episodeRemoteKeyDaoProvider, liveTvDaoProvider, sportEventDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, episodeFavoritePagingItemsProvider);
  }

  /**
   * Builds the repository from ten plain values without the paging helper. Code calling this
   * directly must inject that member itself if the repository needs it.
   */
  public static FavoriteRepository newInstance(FavoriteApi favoriteApi, MovieDao movieDao,
      TvShowDao tvShowDao, EpisodeDownloadDao episodeDownloadDao, EpisodeDao episodeDao,
      EpisodeRemoteKeyDao episodeRemoteKeyDao, LiveTvDao liveTvDao, SportEventDao sportEventDao,
      ITransactionManager transactionManager, SharedPreferenceUtil sharedPreferenceUtil) {
    return new FavoriteRepository(favoriteApi, movieDao, tvShowDao, episodeDownloadDao, episodeDao, episodeRemoteKeyDao, liveTvDao, sportEventDao, transactionManager, sharedPreferenceUtil);
  }
}
