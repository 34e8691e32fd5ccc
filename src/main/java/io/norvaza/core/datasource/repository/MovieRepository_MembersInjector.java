/*
 * Sets the two paging helper fields of an already built MovieRepository from Dagger providers.
 * create wraps the two providers, and injectMembers takes one instance from each and hands it to
 * the matching static inject method, which assigns the field directly. The static methods can also
 * be called on their own with ready values, skipping the providers. The category helper is set
 * before the favorites helper, and nothing in the code shown here depends on that order.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class MovieRepository_MembersInjector implements MembersInjector<MovieRepository> {
  private final Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider;

  public MovieRepository_MembersInjector(Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider) {
    this.moviePagingItemsByCategoryProvider = moviePagingItemsByCategoryProvider;
    this.movieFavoritePagingItemsProvider = movieFavoritePagingItemsProvider;
  }

  public static MembersInjector<MovieRepository> create(Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider) {
    return new MovieRepository_MembersInjector(moviePagingItemsByCategoryProvider, movieFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(MovieRepository instance) {
    // Each call to injectMembers calls get() on both providers again. Whether two repositories end
    // up sharing a helper depends on how those providers are scoped.
    injectMoviePagingItemsByCategory(instance, moviePagingItemsByCategoryProvider.get());
    injectMovieFavoritePagingItems(instance, movieFavoritePagingItemsProvider.get());
  }

  public static void injectMoviePagingItemsByCategory(MovieRepository instance, LoadPagingItemsByCategoryDaoHelper<Movie> moviePagingItemsByCategory) {
    instance.moviePagingItemsByCategory = moviePagingItemsByCategory;
  }

  public static void injectMovieFavoritePagingItems(MovieRepository instance, LoadFavoritePagingItemsDaoHelper<Movie> movieFavoritePagingItems) {
    instance.movieFavoritePagingItems = movieFavoritePagingItems;
  }
}
