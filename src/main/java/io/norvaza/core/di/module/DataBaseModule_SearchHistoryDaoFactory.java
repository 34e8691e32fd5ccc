/*
 * Produces a SearchHistoryDao for injection by resolving the AppDatabase on every get() and
 * handing it to DataBaseModule.searchHistoryDao. create only wraps the module and the provider, so
 * no database work happens until get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.SearchHistoryDao;

import javax.inject.Provider;

public final class DataBaseModule_SearchHistoryDaoFactory implements Factory<SearchHistoryDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SearchHistoryDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchHistoryDao get() {
    return searchHistoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_SearchHistoryDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SearchHistoryDaoFactory(module, dbProvider);
  }

  /**
   * Used by get() and callable on its own. The module's result must be non-null, or a
   * NullPointerException is thrown.
   */
  public static SearchHistoryDao searchHistoryDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.searchHistoryDao(db));
  }
}
