/*
 * Sets the two paging helper fields of an already built SportEventRepository from Dagger
 * providers. create wraps the two providers, and injectMembers takes one instance from each and
 * hands it to the matching static inject method, which assigns the field directly. The static
 * methods can be called alone with ready values, skipping the providers. The repository fields
 * must be reachable from this package for these assignments to compile.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

public final class SportEventRepository_MembersInjector implements MembersInjector<SportEventRepository> {
  private final Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider;

  public SportEventRepository_MembersInjector(Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider) {
    this.sportEventPagingItemsByCategoryProvider = sportEventPagingItemsByCategoryProvider;
    this.sportEventFavoritePagingItemsProvider = sportEventFavoritePagingItemsProvider;
  }

  public static MembersInjector<SportEventRepository> create(Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider) {
    return new SportEventRepository_MembersInjector(sportEventPagingItemsByCategoryProvider, sportEventFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(SportEventRepository instance) {
    // Both fields are set on every call, each from a new get() on its provider. Calling this twice
    // replaces both helpers, and whether the new ones are distinct objects depends on the
    // providers' scope.
    injectSportEventPagingItemsByCategory(instance, sportEventPagingItemsByCategoryProvider.get());
    injectSportEventFavoritePagingItems(instance, sportEventFavoritePagingItemsProvider.get());
  }

  public static void injectSportEventPagingItemsByCategory(SportEventRepository instance, LoadPagingItemsByCategoryDaoHelper<SportEvent> sportEventPagingItemsByCategory) {
    instance.sportEventPagingItemsByCategory = sportEventPagingItemsByCategory;
  }

  public static void injectSportEventFavoritePagingItems(SportEventRepository instance, LoadFavoritePagingItemsDaoHelper<SportEvent> sportEventFavoritePagingItems) {
    instance.sportEventFavoritePagingItems = sportEventFavoritePagingItems;
  }
}
