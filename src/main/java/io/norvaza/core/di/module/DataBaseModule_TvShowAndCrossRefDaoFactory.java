/*
 * Supplies TvShowAndCrossRefDao by passing the AppDatabase to DataBaseModule.tvShowAndCrossRefDao
 * on each get(). DataBaseModule_TvShowPagingLoadByCategoryFactory takes this same DAO type as its
 * input.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;

import javax.inject.Provider;

public final class DataBaseModule_TvShowAndCrossRefDaoFactory implements Factory<TvShowAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowAndCrossRefDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowAndCrossRefDao get() {
    // The database is looked up lazily here, so creating the factory never calls the database
    // provider.
    return tvShowAndCrossRefDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowAndCrossRefDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowAndCrossRefDaoFactory(module, dbProvider);
  }

  public static TvShowAndCrossRefDao tvShowAndCrossRefDao(DataBaseModule instance, AppDatabase db) {
    // Non-null is enforced: a null return from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.tvShowAndCrossRefDao(db));
  }
}
