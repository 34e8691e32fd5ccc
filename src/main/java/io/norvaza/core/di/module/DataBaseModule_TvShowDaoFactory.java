/*
 * Supplies TvShowDao from the AppDatabase through DataBaseModule.tvShowDao on every get(), holding
 * no instance itself. DataBaseModule_TvShowFavoritePagingLoadFactory takes this DAO type as its
 * input.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.TvShowDao;

import javax.inject.Provider;

public final class DataBaseModule_TvShowDaoFactory implements Factory<TvShowDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowDao get() {
    return tvShowDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowDaoFactory(module, dbProvider);
  }

  /**
   * A null from the module stops here with NullPointerException, so it is never injected.
   */
  public static TvShowDao tvShowDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.tvShowDao(db));
  }
}
