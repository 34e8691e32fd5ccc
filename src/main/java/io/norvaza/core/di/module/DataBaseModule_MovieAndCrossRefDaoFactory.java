/*
 * Turns the AppDatabase from dbProvider into a MovieAndCrossRefDao via the module's
 * movieAndCrossRefDao. The Movie category-paging binding returns this same DAO under its interface
 * type, so both bindings lead to one accessor. Each get() repeats the lookup, since nothing is
 * stored.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;

import javax.inject.Provider;

public final class DataBaseModule_MovieAndCrossRefDaoFactory implements Factory<MovieAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieAndCrossRefDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieAndCrossRefDao get() {
    return movieAndCrossRefDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieAndCrossRefDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieAndCrossRefDaoFactory(module, dbProvider);
  }

  public static MovieAndCrossRefDao movieAndCrossRefDao(DataBaseModule instance, AppDatabase db) {
    // NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.movieAndCrossRefDao(db));
  }
}
