/*
 * A Dagger factory for LoadPagingItemsByCategoryDaoHelper. get takes a DAO from the provider on
 * every call and wraps it in a fresh helper, so nothing is held between calls. The static create
 * method builds the factory around a provider, and newInstance skips the provider and builds the
 * helper from a DAO passed in.
 */
package io.norvaza.core.datasource.db.helper.item;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;

import javax.inject.Provider;

public final class LoadPagingItemsByCategoryDaoHelper_Factory<T> implements Factory<LoadPagingItemsByCategoryDaoHelper<T>> {
  private final Provider<BasePagingLoadByCategoryDao<T>> itemDaoProvider;

  public LoadPagingItemsByCategoryDaoHelper_Factory(Provider<BasePagingLoadByCategoryDao<T>> itemDaoProvider) {
    this.itemDaoProvider = itemDaoProvider;
  }

  @Override
  public LoadPagingItemsByCategoryDaoHelper<T> get() {
    return newInstance(itemDaoProvider.get());
  }

  public static <T> LoadPagingItemsByCategoryDaoHelper_Factory<T> create(Provider<BasePagingLoadByCategoryDao<T>> itemDaoProvider) {
    return new LoadPagingItemsByCategoryDaoHelper_Factory<T>(itemDaoProvider);
  }

  public static <T> LoadPagingItemsByCategoryDaoHelper<T> newInstance(BasePagingLoadByCategoryDao<T> itemDao) {
    return new LoadPagingItemsByCategoryDaoHelper<T>(itemDao);
  }
}
