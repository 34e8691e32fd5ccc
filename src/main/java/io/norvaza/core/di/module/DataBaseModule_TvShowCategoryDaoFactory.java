/*
 * Hands out a TvShowCategoryAndCrossRefDao by calling DataBaseModule.tvShowCategoryDao with the
 * AppDatabase that get() resolves each time. The module method's name is shorter than the type it
 * returns.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;

import javax.inject.Provider;

public final class DataBaseModule_TvShowCategoryDaoFactory implements Factory<TvShowCategoryAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowCategoryDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowCategoryAndCrossRefDao get() {
    return tvShowCategoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowCategoryDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowCategoryDaoFactory(module, dbProvider);
  }

  /**
   * Static entry that skips the provider when the database is already at hand. A null from the
   * module throws NullPointerException.
   */
  public static TvShowCategoryAndCrossRefDao tvShowCategoryDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.tvShowCategoryDao(db));
  }
}
