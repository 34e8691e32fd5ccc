/*
 * Dagger factory for LiveTvDao: each get() asks dbProvider for the database and runs the module's
 * liveTvDao through the static helper. The LiveTv favorites factory depends on this binding, so
 * whatever DAO this returns also backs that interface.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.LiveTvDao;

import javax.inject.Provider;

public final class DataBaseModule_LiveTvDaoFactory implements Factory<LiveTvDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_LiveTvDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveTvDao get() {
    return liveTvDao(module, dbProvider.get());
  }

  public static DataBaseModule_LiveTvDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_LiveTvDaoFactory(module, dbProvider);
  }

  public static LiveTvDao liveTvDao(DataBaseModule instance, AppDatabase db) {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.liveTvDao(db));
  }
}
