/*
 * A Dagger members injector for LiveTvRepository. injectMembers fills two fields, the by-category
 * paging helper and the favorites paging helper, each taken from its own provider. The static
 * inject methods assign the fields directly, so both must remain reachable from this package. The
 * static create method builds the injector from the two providers.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class LiveTvRepository_MembersInjector implements MembersInjector<LiveTvRepository> {
  /**
   * Supplies the helper that pages live TV items of one category.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider;

  /**
   * Supplies the helper that pages live TV favorites.
   */
  private final Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider;

  public LiveTvRepository_MembersInjector(Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider) {
    this.liveTvPagingItemsByCategoryProvider = liveTvPagingItemsByCategoryProvider;
    this.liveTvFavoritePagingItemsProvider = liveTvFavoritePagingItemsProvider;
  }

  public static MembersInjector<LiveTvRepository> create(Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider) {
    return new LiveTvRepository_MembersInjector(liveTvPagingItemsByCategoryProvider, liveTvFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(LiveTvRepository instance) {
    // Both providers are asked here, once per injectMembers call. Until this runs, the
    // repository's two fields are unset.
    injectLiveTvPagingItemsByCategory(instance, liveTvPagingItemsByCategoryProvider.get());
    injectLiveTvFavoritePagingItems(instance, liveTvFavoritePagingItemsProvider.get());
  }

  public static void injectLiveTvPagingItemsByCategory(LiveTvRepository instance, LoadPagingItemsByCategoryDaoHelper<LiveTv> liveTvPagingItemsByCategory) {
    // A plain field assignment with no null check. Being public and static, it can also be called
    // without injectMembers.
    instance.liveTvPagingItemsByCategory = liveTvPagingItemsByCategory;
  }

  public static void injectLiveTvFavoritePagingItems(LiveTvRepository instance, LoadFavoritePagingItemsDaoHelper<LiveTv> liveTvFavoritePagingItems) {
    instance.liveTvFavoritePagingItems = liveTvFavoritePagingItems;
  }
}
