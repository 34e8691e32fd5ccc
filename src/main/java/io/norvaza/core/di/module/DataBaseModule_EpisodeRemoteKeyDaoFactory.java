/*
 * Dagger factory for EpisodeRemoteKeyDao. get() reads the AppDatabase from dbProvider and
 * delegates to the static method, which calls the module's episodeRemoteKeyDao. Both module and
 * provider are fixed at construction. create() builds a new factory each time, unlike the
 * input-free Dispatchers factory, which shares one.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao;

import javax.inject.Provider;

public final class DataBaseModule_EpisodeRemoteKeyDaoFactory implements Factory<EpisodeRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_EpisodeRemoteKeyDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeRemoteKeyDao get() {
    return episodeRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_EpisodeRemoteKeyDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_EpisodeRemoteKeyDaoFactory(module, dbProvider);
  }

  public static EpisodeRemoteKeyDao episodeRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    // Rejects a null result with NullPointerException before it reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.episodeRemoteKeyDao(db));
  }
}
