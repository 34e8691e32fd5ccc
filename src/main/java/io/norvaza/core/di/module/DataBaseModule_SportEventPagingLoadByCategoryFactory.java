/*
 * Exposes sport events through the generic BasePagingLoadByCategoryDao<SportEvent> shape. get()
 * resolves a SportEventAndCrossRefDao, and DataBaseModule.sportEventPagingLoadByCategory returns
 * the category-paging view over it. Its input is the cross-reference DAO that
 * DataBaseModule_SportAndEventCrossRefDaoFactory supplies, not SportEventDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

public final class DataBaseModule_SportEventPagingLoadByCategoryFactory implements Factory<BasePagingLoadByCategoryDao<SportEvent>> {
  private final DataBaseModule module;

  private final Provider<SportEventAndCrossRefDao> daoProvider;

  public DataBaseModule_SportEventPagingLoadByCategoryFactory(DataBaseModule module, Provider<SportEventAndCrossRefDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BasePagingLoadByCategoryDao<SportEvent> get() {
    return sportEventPagingLoadByCategory(module, daoProvider.get());
  }

  public static DataBaseModule_SportEventPagingLoadByCategoryFactory create(DataBaseModule module, Provider<SportEventAndCrossRefDao> daoProvider) {
    return new DataBaseModule_SportEventPagingLoadByCategoryFactory(module, daoProvider);
  }

  /**
   * Code that needs only the paging contract can hold this generic type and stay unaware of the
   * concrete DAO. A null result throws NullPointerException.
   */
  public static BasePagingLoadByCategoryDao<SportEvent> sportEventPagingLoadByCategory(DataBaseModule instance, SportEventAndCrossRefDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventPagingLoadByCategory(dao));
  }
}
