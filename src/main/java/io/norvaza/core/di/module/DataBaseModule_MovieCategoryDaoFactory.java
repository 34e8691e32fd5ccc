/*
 * Dagger factory for MovieCategoryAndCrossRefDao, named after the module method movieCategoryDao
 * rather than the DAO type. get() reads the database from dbProvider and passes it with the module
 * to the static helper. create() returns a new factory on every call, and no result is cached.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;

import javax.inject.Provider;

public final class DataBaseModule_MovieCategoryDaoFactory implements Factory<MovieCategoryAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieCategoryDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieCategoryAndCrossRefDao get() {
    return movieCategoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieCategoryDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieCategoryDaoFactory(module, dbProvider);
  }

  public static MovieCategoryAndCrossRefDao movieCategoryDao(DataBaseModule instance, AppDatabase db) {
    // A null module result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.movieCategoryDao(db));
  }
}
