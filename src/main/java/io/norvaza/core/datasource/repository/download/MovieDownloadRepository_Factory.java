/*
 * Dagger factory for MovieDownloadRepository. It holds one Provider per constructor parameter. On
 * each get() it resolves all six and passes the values, in constructor order, to newInstance.
 * create builds the factory from the providers, and newInstance calls the constructor directly
 * with ready instances.
 */
package io.norvaza.core.datasource.repository.download;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;

import javax.inject.Provider;

public final class MovieDownloadRepository_Factory implements Factory<MovieDownloadRepository> {
  /**
   * The fields keep the providers themselves, not their values, so nothing is resolved until get()
   * runs.
   */
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public MovieDownloadRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<MovieDao> movieDaoProvider,
      Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    // The providers are stored as given, with no null check. A null provider fails with
    // NullPointerException at the first get().
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.movieDownloadDaoProvider = movieDownloadDaoProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public MovieDownloadRepository get() {
    // Each call resolves all six providers and builds a new repository.
    return newInstance(infoApiProvider.get(), playApiProvider.get(), movieDaoProvider.get(), movieDownloadDaoProvider.get(), subtitlesApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static MovieDownloadRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<MovieDao> movieDaoProvider,
      Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new MovieDownloadRepository_Factory(infoApiProvider, playApiProvider, movieDaoProvider, movieDownloadDaoProvider, subtitlesApiProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Constructs the repository directly from plain values. get() uses it, and a caller that already
   * holds instances can use it too.
   */
  public static MovieDownloadRepository newInstance(InfoApi infoApi, PlayApi playApi,
      MovieDao movieDao, MovieDownloadDao movieDownloadDao, SubtitlesApi subtitlesApi,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new MovieDownloadRepository(infoApi, playApi, movieDao, movieDownloadDao, subtitlesApi, sharedPreferenceUtil);
  }
}
