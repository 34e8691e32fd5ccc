/*
 * Dagger factory for TvShowDownloadRepository. It stores one Provider for each of the nine
 * constructor parameters. On every get() it resolves them all in constructor order and passes the
 * values to newInstance. create is the static way to build the factory, and newInstance calls the
 * constructor directly with plain instances.
 */
package io.norvaza.core.datasource.repository.download;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;

import javax.inject.Provider;

public final class TvShowDownloadRepository_Factory implements Factory<TvShowDownloadRepository> {
  /**
   * Providers are stored unresolved. None is queried before get(), so building the factory creates
   * no API, DAO or transaction manager.
   */
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  /**
   * The transaction manager is passed on like the DAOs. The repository hands it to the helper that
   * saves a show and its episodes.
   */
  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public TvShowDownloadRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider, Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    // Plain assignments with no null check. A null provider fails with NullPointerException at the
    // first get().
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.tvShowDownloadDaoProvider = tvShowDownloadDaoProvider;
    this.episodeDownloadDaoProvider = episodeDownloadDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public TvShowDownloadRepository get() {
    // Resolves the nine providers in constructor order. Each call builds a separate repository.
    return newInstance(infoApiProvider.get(), playApiProvider.get(), tvShowDaoProvider.get(), episodeDaoProvider.get(), subtitlesApiProvider.get(), tvShowDownloadDaoProvider.get(), episodeDownloadDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static TvShowDownloadRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider, Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    // Same as calling the constructor: no provider is resolved yet.
    return new TvShowDownloadRepository_Factory(infoApiProvider, playApiProvider, tvShowDaoProvider, episodeDaoProvider, subtitlesApiProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider);
  }

  public static TvShowDownloadRepository newInstance(InfoApi infoApi, PlayApi playApi,
      TvShowDao tvShowDao, EpisodeDao episodeDao, SubtitlesApi subtitlesApi,
      TvShowDownloadDao tvShowDownloadDao, EpisodeDownloadDao episodeDownloadDao,
      ITransactionManager transactionManager, SharedPreferenceUtil sharedPreferenceUtil) {
    // Lets a caller build the repository from ready instances without any Provider.
    return new TvShowDownloadRepository(infoApi, playApi, tvShowDao, episodeDao, subtitlesApi, tvShowDownloadDao, episodeDownloadDao, transactionManager, sharedPreferenceUtil);
  }
}
