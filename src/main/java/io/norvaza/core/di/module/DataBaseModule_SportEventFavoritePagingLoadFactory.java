/*
 * Builds a BaseFavoritePagingLoadDao<SportEvent> on top of a SportEventDao rather than the
 * database. get() resolves that DAO, and DataBaseModule.sportEventFavoritePagingLoad adapts it, so
 * this binding sits one step after the SportEventDao one.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

public final class DataBaseModule_SportEventFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<SportEvent>> {
  private final DataBaseModule module;

  private final Provider<SportEventDao> daoProvider;

  public DataBaseModule_SportEventFavoritePagingLoadFactory(DataBaseModule module, Provider<SportEventDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<SportEvent> get() {
    // The SportEventDao is fetched on each call, so this factory holds no DAO itself and follows
    // whatever scoping its provider has.
    return sportEventFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_SportEventFavoritePagingLoadFactory create(DataBaseModule module, Provider<SportEventDao> daoProvider) {
    return new DataBaseModule_SportEventFavoritePagingLoadFactory(module, daoProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static BaseFavoritePagingLoadDao<SportEvent> sportEventFavoritePagingLoad(DataBaseModule instance, SportEventDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventFavoritePagingLoad(dao));
  }
}
