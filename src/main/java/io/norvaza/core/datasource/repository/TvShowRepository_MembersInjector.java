/*
 * Sets the two paging helpers of an already built TvShowRepository: one loads TV shows by
 * category, the other loads favorite TV shows. injectMembers takes one value from each Provider
 * and passes it to a static setter that writes the field directly. The static setters can also be
 * called on their own to set a single field without an injector instance.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

public final class TvShowRepository_MembersInjector implements MembersInjector<TvShowRepository> {
  /**
   * Stored unresolved: get() is called on this provider only when injectMembers runs.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider;

  public TvShowRepository_MembersInjector(Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider) {
    this.tvShowPagingItemsByCategoryProvider = tvShowPagingItemsByCategoryProvider;
    this.tvShowFavoritePagingItemsProvider = tvShowFavoritePagingItemsProvider;
  }

  public static MembersInjector<TvShowRepository> create(Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider) {
    return new TvShowRepository_MembersInjector(tvShowPagingItemsByCategoryProvider, tvShowFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(TvShowRepository instance) {
    injectTvShowPagingItemsByCategory(instance, tvShowPagingItemsByCategoryProvider.get());
    injectTvShowFavoritePagingItems(instance, tvShowFavoritePagingItemsProvider.get());
  }

  public static void injectTvShowPagingItemsByCategory(TvShowRepository instance, LoadPagingItemsByCategoryDaoHelper<TvShow> tvShowPagingItemsByCategory) {
    instance.tvShowPagingItemsByCategory = tvShowPagingItemsByCategory;
  }

  public static void injectTvShowFavoritePagingItems(TvShowRepository instance, LoadFavoritePagingItemsDaoHelper<TvShow> tvShowFavoritePagingItems) {
    instance.tvShowFavoritePagingItems = tvShowFavoritePagingItems;
  }
}
