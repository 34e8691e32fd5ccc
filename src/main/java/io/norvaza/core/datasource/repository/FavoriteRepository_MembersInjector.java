/*
 * A Dagger members injector for FavoriteRepository. injectMembers takes the episode favorites
 * paging helper from the provider and stores it in the repository's episodeFavoritePagingItems
 * field. The static inject method writes that field directly, so the field must stay visible to
 * this package. The static create method wraps a provider in a new injector.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.data.entity.tvshow.Episode;

import javax.inject.Provider;

public final class FavoriteRepository_MembersInjector implements MembersInjector<FavoriteRepository> {
  private final Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider;

  public FavoriteRepository_MembersInjector(Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider) {
    this.episodeFavoritePagingItemsProvider = episodeFavoritePagingItemsProvider;
  }

  public static MembersInjector<FavoriteRepository> create(Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider) {
    return new FavoriteRepository_MembersInjector(episodeFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(FavoriteRepository instance) {
    // The provider is asked at injection time, once per injectMembers call, not when the injector
    // is built.
    injectEpisodeFavoritePagingItems(instance, episodeFavoritePagingItemsProvider.get());
  }

  public static void injectEpisodeFavoritePagingItems(FavoriteRepository instance, LoadFavoritePagingItemsDaoHelper<Episode> episodeFavoritePagingItems) {
    instance.episodeFavoritePagingItems = episodeFavoritePagingItems;
  }
}
