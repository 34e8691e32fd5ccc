/*
 * Builds RatingRepository instances for Dagger from four providers: the rating API, the movie and
 * TV show DAOs, and the shared preference helper. get takes one value from each provider per call
 * and forwards them to newInstance, which passes them to the constructor in the same order. create
 * only wraps the providers, and newInstance can be used alone with ready values.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.RatingApi;

import javax.inject.Provider;

public final class RatingRepository_Factory implements Factory<RatingRepository> {
  private final Provider<RatingApi> ratingApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public RatingRepository_Factory(Provider<RatingApi> ratingApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.ratingApiProvider = ratingApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public RatingRepository get() {
    // Each call constructs a new repository with freshly obtained dependencies. The argument order
    // must match newInstance, where MovieDao comes before TvShowDao.
    return newInstance(ratingApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static RatingRepository_Factory create(Provider<RatingApi> ratingApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new RatingRepository_Factory(ratingApiProvider, movieDaoProvider, tvShowDaoProvider, sharedPreferenceUtilProvider);
  }

  public static RatingRepository newInstance(RatingApi ratingApi, MovieDao movieDao,
      TvShowDao tvShowDao, SharedPreferenceUtil sharedPreferenceUtil) {
    return new RatingRepository(ratingApi, movieDao, tvShowDao, sharedPreferenceUtil);
  }
}
