/*
 * Provides TvShowRemoteKeyDao through DataBaseModule.tvShowRemoteKeyDao, feeding it the
 * AppDatabase that get() resolves on each call. It is the TvShow counterpart of the sport-event
 * remote-key factory.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao;

import javax.inject.Provider;

public final class DataBaseModule_TvShowRemoteKeyDaoFactory implements Factory<TvShowRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowRemoteKeyDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowRemoteKeyDao get() {
    return tvShowRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowRemoteKeyDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowRemoteKeyDaoFactory(module, dbProvider);
  }

  /**
   * Both get() and direct callers go through here, where a null from the module becomes a
   * NullPointerException.
   */
  public static TvShowRemoteKeyDao tvShowRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.tvShowRemoteKeyDao(db));
  }
}
