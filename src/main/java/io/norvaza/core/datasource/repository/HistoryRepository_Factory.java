/*
 * Supplies HistoryRepository instances for Dagger using constructor injection only. The eight
 * providers are stored once. Each get call pulls one value from every provider, in field order,
 * and passes them to newInstance, which invokes the repository constructor. No member injection
 * follows construction, so newInstance and get produce equally complete objects. The factory keeps
 * no per-call state, so repeated get calls yield separate repositories.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.HistoryApi;

import javax.inject.Provider;

public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  private final Provider<HistoryApi> historyApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * This parameter order defines how providers map to fields. Every type here is distinct, so a
   * mismatch between this order, create and get would fail to compile rather than pass a wrong
   * dependency.
   */
  public HistoryRepository_Factory(Provider<HistoryApi> historyApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.historyApiProvider = historyApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.movieDownloadDaoProvider = movieDownloadDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.episodeDownloadDaoProvider = episodeDownloadDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public HistoryRepository get() {
    // Each provider is asked once per call. Whether DAOs or the transaction manager are shared
    // between repositories depends on how those providers are bound, not on this factory.
    return newInstance(historyApiProvider.get(), movieDaoProvider.get(), movieDownloadDaoProvider.get(), episodeDaoProvider.get(), episodeDownloadDaoProvider.get(), sportEventDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
  }

  /**
   * Static form of the constructor, taking the same eight providers in the same order.
   */
  public static HistoryRepository_Factory create(Provider<HistoryApi> historyApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new HistoryRepository_Factory(historyApiProvider, movieDaoProvider, movieDownloadDaoProvider, episodeDaoProvider, episodeDownloadDaoProvider, sportEventDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Usable without any providers, for example to build a repository by hand from eight prepared
   * dependencies. It adds nothing beyond the constructor call.
   */
  public static HistoryRepository newInstance(HistoryApi historyApi, MovieDao movieDao,
      MovieDownloadDao movieDownloadDao, EpisodeDao episodeDao,
      EpisodeDownloadDao episodeDownloadDao, SportEventDao sportEventDao,
      ITransactionManager transactionManager, SharedPreferenceUtil sharedPreferenceUtil) {
    return new HistoryRepository(historyApi, movieDao, movieDownloadDao, episodeDao, episodeDownloadDao, sportEventDao, transactionManager, sharedPreferenceUtil);
  }
}
