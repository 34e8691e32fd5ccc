/*
 * Builds the LiveTvAndCrossRefDao binding from the database that dbProvider returns, by way of the
 * module's liveTvAndCrossRefDao. The LiveTv category-paging factory asks the component for this
 * same DAO type through its own provider. This factory does not cache, so each get() reruns the
 * lookup.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;

import javax.inject.Provider;

public final class DataBaseModule_LiveTvAndCrossRefDaoFactory implements Factory<LiveTvAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_LiveTvAndCrossRefDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveTvAndCrossRefDao get() {
    return liveTvAndCrossRefDao(module, dbProvider.get());
  }

  public static DataBaseModule_LiveTvAndCrossRefDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_LiveTvAndCrossRefDaoFactory(module, dbProvider);
  }

  public static LiveTvAndCrossRefDao liveTvAndCrossRefDao(DataBaseModule instance, AppDatabase db) {
    // Throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.liveTvAndCrossRefDao(db));
  }
}
