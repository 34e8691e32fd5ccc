/*
 * Provides MovieDownloadDao by fetching the AppDatabase from dbProvider on each get() and running
 * the module's movieDownloadDao through the static helper, which the component can also call
 * directly. The factory stores only the module and the provider, so repeated get() calls repeat
 * the lookup.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;

import javax.inject.Provider;

public final class DataBaseModule_MovieDownloadDaoFactory implements Factory<MovieDownloadDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieDownloadDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieDownloadDao get() {
    return movieDownloadDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieDownloadDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieDownloadDaoFactory(module, dbProvider);
  }

  public static MovieDownloadDao movieDownloadDao(DataBaseModule instance, AppDatabase db) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.movieDownloadDao(db));
  }
}
