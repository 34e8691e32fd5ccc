/*
 * A Dagger factory for LoadFavoritePagingItemsDaoHelper. Each get call asks the provider for a DAO
 * and builds a new helper, so this factory keeps no instance. The static create method wraps a
 * provider in a new factory, and newInstance builds a helper directly from a DAO without going
 * through any provider.
 */
package io.norvaza.core.datasource.db.helper.item;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;

import javax.inject.Provider;

public final class LoadFavoritePagingItemsDaoHelper_Factory<T> implements Factory<LoadFavoritePagingItemsDaoHelper<T>> {
  private final Provider<BaseFavoritePagingLoadDao<T>> itemDaoProvider;

  public LoadFavoritePagingItemsDaoHelper_Factory(Provider<BaseFavoritePagingLoadDao<T>> itemDaoProvider) {
    this.itemDaoProvider = itemDaoProvider;
  }

  @Override
  public LoadFavoritePagingItemsDaoHelper<T> get() {
    return newInstance(itemDaoProvider.get());
  }

  public static <T> LoadFavoritePagingItemsDaoHelper_Factory<T> create(Provider<BaseFavoritePagingLoadDao<T>> itemDaoProvider) {
    return new LoadFavoritePagingItemsDaoHelper_Factory<T>(itemDaoProvider);
  }

  public static <T> LoadFavoritePagingItemsDaoHelper<T> newInstance(BaseFavoritePagingLoadDao<T> itemDao) {
    return new LoadFavoritePagingItemsDaoHelper<T>(itemDao);
  }
}
