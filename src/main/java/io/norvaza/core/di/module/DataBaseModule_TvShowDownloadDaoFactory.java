/*
 * Provides TvShowDownloadDao by resolving the AppDatabase and handing it to
 * DataBaseModule.tvShowDownloadDao. The factory keeps only the module and the provider, so every
 * get() repeats both steps.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;

import javax.inject.Provider;

public final class DataBaseModule_TvShowDownloadDaoFactory implements Factory<TvShowDownloadDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowDownloadDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowDownloadDao get() {
    return tvShowDownloadDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowDownloadDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowDownloadDaoFactory(module, dbProvider);
  }

  /**
   * Callable without a factory when the database is already resolved. The module's result is
   * checked, and a null throws NullPointerException.
   */
  public static TvShowDownloadDao tvShowDownloadDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.tvShowDownloadDao(db));
  }
}
