/*
 * Dagger factory for MovieDao: get() asks dbProvider for the AppDatabase and calls the module's
 * movieDao through the static helper. The Movie favorites binding is built from this one, so it
 * receives whatever DAO this factory returns.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.MovieDao;

import javax.inject.Provider;

public final class DataBaseModule_MovieDaoFactory implements Factory<MovieDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieDao get() {
    return movieDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieDaoFactory(module, dbProvider);
  }

  public static MovieDao movieDao(DataBaseModule instance, AppDatabase db) {
    // Throws NullPointerException if the module returns null instead of a DAO.
    return Preconditions.checkNotNullFromProvides(instance.movieDao(db));
  }
}
