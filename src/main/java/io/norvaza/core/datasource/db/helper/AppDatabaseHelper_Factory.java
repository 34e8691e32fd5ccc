/*
 * Builds AppDatabaseHelper for Dagger injection. It keeps one Provider for each constructor
 * argument. On each get it pulls a value from every provider and passes them to newInstance, which
 * calls the constructor. Neither the constructor nor create calls a provider, so no dependency is
 * resolved until get runs.
 */
package io.norvaza.core.datasource.db.helper;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;

import javax.inject.Provider;

public final class AppDatabaseHelper_Factory implements Factory<AppDatabaseHelper> {
  /**
   * There is one provider per AppDatabaseHelper constructor parameter, in the same order; none of
   * them is read before get.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private final Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private final Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider;

  private final Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider;

  private final Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider;

  private final Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider;

  /**
   * Only stores the providers. Building the factory therefore creates no database or DAO.
   */
  public AppDatabaseHelper_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider,
      Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider,
      Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider,
      Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.movieDownloadDaoProvider = movieDownloadDaoProvider;
    this.tvShowDownloadDaoProvider = tvShowDownloadDaoProvider;
    this.episodeDownloadDaoProvider = episodeDownloadDaoProvider;
    this.movieCategoryDaoProvider = movieCategoryDaoProvider;
    this.tvShowCategoryDaoProvider = tvShowCategoryDaoProvider;
    this.sportEventCategoryDaoProvider = sportEventCategoryDaoProvider;
    this.liveTvCategoryDaoProvider = liveTvCategoryDaoProvider;
  }

  @Override
  public AppDatabaseHelper get() {
    // Every call asks each of the eight providers again and returns a new helper. Whether the
    // database and DAOs are shared between helpers depends on how those providers are scoped.
    return newInstance(appDatabaseProvider.get(), movieDownloadDaoProvider.get(), tvShowDownloadDaoProvider.get(), episodeDownloadDaoProvider.get(), movieCategoryDaoProvider.get(), tvShowCategoryDaoProvider.get(), sportEventCategoryDaoProvider.get(), liveTvCategoryDaoProvider.get());
  }

  /**
   * Same as calling the constructor; returns a new factory each time, wrapping the given
   * providers.
   */
  public static AppDatabaseHelper_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider,
      Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider,
      Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider,
      Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider) {
    return new AppDatabaseHelper_Factory(appDatabaseProvider, movieDownloadDaoProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, movieCategoryDaoProvider, tvShowCategoryDaoProvider, sportEventCategoryDaoProvider, liveTvCategoryDaoProvider);
  }

  /**
   * Passes ready values straight to the AppDatabaseHelper constructor in its parameter order, for
   * callers that already hold the dependencies and have no providers.
   */
  public static AppDatabaseHelper newInstance(AppDatabase appDatabase,
      MovieDownloadDao movieDownloadDao, TvShowDownloadDao tvShowDownloadDao,
      EpisodeDownloadDao episodeDownloadDao, MovieCategoryAndCrossRefDao movieCategoryDao,
      TvShowCategoryAndCrossRefDao tvShowCategoryDao,
      SportEventCategoryAndCrossRefDao sportEventCategoryDao,
      LiveTvCategoryAndCrossRefDao liveTvCategoryDao) {
    return new AppDatabaseHelper(appDatabase, movieDownloadDao, tvShowDownloadDao, episodeDownloadDao, movieCategoryDao, tvShowCategoryDao, sportEventCategoryDao, liveTvCategoryDao);
  }
}
