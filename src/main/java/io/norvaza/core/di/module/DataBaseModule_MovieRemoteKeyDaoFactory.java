/*
 * Dagger factory for MovieRemoteKeyDao. get() pulls the AppDatabase from dbProvider and delegates
 * to the static movieRemoteKeyDao, which calls the module method of the same name. The component
 * can call the static method directly. The factory keeps no DAO, so each get() redoes the lookup.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao;

import javax.inject.Provider;

public final class DataBaseModule_MovieRemoteKeyDaoFactory implements Factory<MovieRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieRemoteKeyDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieRemoteKeyDao get() {
    return movieRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieRemoteKeyDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieRemoteKeyDaoFactory(module, dbProvider);
  }

  public static MovieRemoteKeyDao movieRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    // Null results throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.movieRemoteKeyDao(db));
  }
}
