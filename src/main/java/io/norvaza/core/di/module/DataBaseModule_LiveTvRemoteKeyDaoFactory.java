/*
 * Dagger factory for LiveTvRemoteKeyDao. get() takes the database from dbProvider each time and
 * delegates to the static liveTvRemoteKeyDao, which the component can call on its own with an
 * AppDatabase it already holds. The factory holds only its two constructor arguments and no DAO.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao;

import javax.inject.Provider;

public final class DataBaseModule_LiveTvRemoteKeyDaoFactory implements Factory<LiveTvRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_LiveTvRemoteKeyDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveTvRemoteKeyDao get() {
    return liveTvRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_LiveTvRemoteKeyDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_LiveTvRemoteKeyDaoFactory(module, dbProvider);
  }

  public static LiveTvRemoteKeyDao liveTvRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.liveTvRemoteKeyDao(db));
  }
}
