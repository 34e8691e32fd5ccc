/*
 * Builds RecentRepository objects from six Provider handles: a recent-items API, four DAOs for
 * movies, TV shows, live TV and sport events, and a preference helper. The constructor only stores
 * the handles. get() resolves each one and passes them to newInstance, which calls the
 * RecentRepository constructor with no member injection step. create wraps providers into a
 * factory, and newInstance builds from values already resolved.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.RecentApi;

import javax.inject.Provider;

public final class RecentRepository_Factory implements Factory<RecentRepository> {
  private final Provider<RecentApi> recentApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public RecentRepository_Factory(Provider<RecentApi> recentApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.recentApiProvider = recentApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  /**
   * Each call resolves all six providers once, in constructor order, and returns a new repository;
   * this class keeps no cached instance.
   */
  @Override
  public RecentRepository get() {
    return newInstance(recentApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), liveTvDaoProvider.get(), sportEventDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static RecentRepository_Factory create(Provider<RecentApi> recentApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new RecentRepository_Factory(recentApiProvider, movieDaoProvider, tvShowDaoProvider, liveTvDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Takes ready values and calls the constructor directly, skipping the providers altogether.
   */
  public static RecentRepository newInstance(RecentApi recentApi, MovieDao movieDao,
      TvShowDao tvShowDao, LiveTvDao liveTvDao, SportEventDao sportEventDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new RecentRepository(recentApi, movieDao, tvShowDao, liveTvDao, sportEventDao, sharedPreferenceUtil);
  }
}
