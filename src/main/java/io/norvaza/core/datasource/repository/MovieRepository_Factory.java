/*
 * Builds MovieRepository objects for Dagger from fourteen Provider handles: five web APIs, five
 * DAOs, a transaction manager, a preference helper and two Movie paging helpers. The constructor
 * only stores the handles. Each get() call pulls one value from every provider. It passes twelve
 * of them to the MovieRepository constructor through newInstance, then hands the two paging
 * helpers to MovieRepository_MembersInjector. The helpers are set only after construction, so they
 * are not yet present while the MovieRepository constructor runs. create and newInstance are
 * static shortcuts: the first wraps providers into a factory, the second builds from values
 * already resolved.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can serve wherever a Provider of MovieRepository is expected;
 * it holds no instance of its own, so two get() calls return two separate repositories.
 */
public final class MovieRepository_Factory implements Factory<MovieRepository> {
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider;

  private final Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private final Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Unlike the twelve providers above, this one and the next feed member injection after
   * construction, not the constructor.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider;

  /**
   * Only stores the handles; no provider's get() runs here, so dependencies are resolved at each
   * later get() call rather than when the factory is made.
   */
  public MovieRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider,
      Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider,
      Provider<MovieDao> movieDaoProvider, Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.movieAndCrossRefDaoProvider = movieAndCrossRefDaoProvider;
    this.movieCategoryDaoProvider = movieCategoryDaoProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.movieDownloadDaoProvider = movieDownloadDaoProvider;
    this.movieRemoteKeyDaoProvider = movieRemoteKeyDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.moviePagingItemsByCategoryProvider = moviePagingItemsByCategoryProvider;
    this.movieFavoritePagingItemsProvider = movieFavoritePagingItemsProvider;
  }

  /**
   * Returns a new MovieRepository on each call, calling get() exactly once on each of the fourteen
   * providers.
   */
  @Override
  public MovieRepository get() {
    // Arguments are positional and follow the MovieRepository constructor order, with playApi
    // before searchApi and the three DAOs for items, categories and movies ahead of the download
    // and remote-key DAOs.
    MovieRepository instance = newInstance(favoriteApiProvider.get(), infoApiProvider.get(), playApiProvider.get(), searchApiProvider.get(), subtitlesApiProvider.get(), movieAndCrossRefDaoProvider.get(), movieCategoryDaoProvider.get(), movieDaoProvider.get(), movieDownloadDaoProvider.get(), movieRemoteKeyDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Runs on the already built repository; dropping this call would leave the repository without
    // its category paging helper.
    MovieRepository_MembersInjector.injectMoviePagingItemsByCategory(instance, moviePagingItemsByCategoryProvider.get());
    MovieRepository_MembersInjector.injectMovieFavoritePagingItems(instance, movieFavoritePagingItemsProvider.get());
    // Both member injections finish before returning, so callers of get() never receive a partly
    // injected repository.
    return instance;
  }

  /**
   * Static entry point that wraps the same fourteen providers in a new factory; it does nothing
   * beyond the constructor.
   */
  public static MovieRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider,
      Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider,
      Provider<MovieDao> movieDaoProvider, Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider) {
    return new MovieRepository_Factory(favoriteApiProvider, infoApiProvider, playApiProvider, searchApiProvider, subtitlesApiProvider, movieAndCrossRefDaoProvider, movieCategoryDaoProvider, movieDaoProvider, movieDownloadDaoProvider, movieRemoteKeyDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, moviePagingItemsByCategoryProvider, movieFavoritePagingItemsProvider);
  }

  /**
   * Builds straight from resolved values and skips member injection, so a repository made here has
   * neither paging helper until the caller injects them, as get() does.
   */
  public static MovieRepository newInstance(FavoriteApi favoriteApi, InfoApi infoApi,
      PlayApi playApi, SearchApi searchApi, SubtitlesApi subtitlesApi,
      MovieAndCrossRefDao movieAndCrossRefDao, MovieCategoryAndCrossRefDao movieCategoryDao,
      MovieDao movieDao, MovieDownloadDao movieDownloadDao,
      MovieRemoteKeyDao movieRemoteKeyDao, ITransactionManager transactionManager,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new MovieRepository(favoriteApi, infoApi, playApi, searchApi, subtitlesApi, movieAndCrossRefDao, movieCategoryDao, movieDao, movieDownloadDao, movieRemoteKeyDao, transactionManager, sharedPreferenceUtil);
  }
}
