/*
 * Supplies SportEventDao from the AppDatabase through DataBaseModule.sportEventDao, resolving the
 * database on each get(). The same DAO type is the input of
 * DataBaseModule_SportEventFavoritePagingLoadFactory.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.SportEventDao;

import javax.inject.Provider;

public final class DataBaseModule_SportEventDaoFactory implements Factory<SportEventDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SportEventDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventDao get() {
    return sportEventDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportEventDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportEventDaoFactory(module, dbProvider);
  }

  /**
   * A null from the module is rejected with NullPointerException, so a SportEventDao obtained this
   * way is never null.
   */
  public static SportEventDao sportEventDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventDao(db));
  }
}
