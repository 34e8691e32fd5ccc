/*
 * Dagger factory behind the LiveTvCategoryAndCrossRefDao binding. The factory and its static
 * method take their name from the module method liveTvCategoryDao, not from the DAO type. get()
 * fetches the AppDatabase from dbProvider and calls the static helper, which the component may
 * call directly too.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;

import javax.inject.Provider;

public final class DataBaseModule_LiveTvCategoryDaoFactory implements Factory<LiveTvCategoryAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_LiveTvCategoryDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveTvCategoryAndCrossRefDao get() {
    return liveTvCategoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_LiveTvCategoryDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_LiveTvCategoryDaoFactory(module, dbProvider);
  }

  public static LiveTvCategoryAndCrossRefDao liveTvCategoryDao(DataBaseModule instance, AppDatabase db) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.liveTvCategoryDao(db));
  }
}
