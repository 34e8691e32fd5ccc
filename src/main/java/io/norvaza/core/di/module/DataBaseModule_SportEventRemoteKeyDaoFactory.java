/*
 * Provides SportEventRemoteKeyDao from the AppDatabase via DataBaseModule.sportEventRemoteKeyDao.
 * create stores the module and the database provider, and every get() resolves the database and
 * calls the module again.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao;

import javax.inject.Provider;

public final class DataBaseModule_SportEventRemoteKeyDaoFactory implements Factory<SportEventRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SportEventRemoteKeyDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventRemoteKeyDao get() {
    return sportEventRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportEventRemoteKeyDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportEventRemoteKeyDaoFactory(module, dbProvider);
  }

  /**
   * Shared by get() and direct callers. A null from the module becomes a NullPointerException here
   * instead of surfacing later at first use.
   */
  public static SportEventRemoteKeyDao sportEventRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventRemoteKeyDao(db));
  }
}
