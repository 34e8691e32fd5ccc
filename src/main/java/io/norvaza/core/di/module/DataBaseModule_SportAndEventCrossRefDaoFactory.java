/*
 * Provides the SportEventAndCrossRefDao from the AppDatabase through
 * DataBaseModule.sportAndEventCrossRefDao. This DAO type is the input that
 * DataBaseModule_SportEventPagingLoadByCategoryFactory takes.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;

import javax.inject.Provider;

public final class DataBaseModule_SportAndEventCrossRefDaoFactory implements Factory<SportEventAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SportAndEventCrossRefDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventAndCrossRefDao get() {
    // The database is resolved at each call, not at construction, so building the factory never
    // calls the database provider.
    return sportAndEventCrossRefDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportAndEventCrossRefDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportAndEventCrossRefDaoFactory(module, dbProvider);
  }

  public static SportEventAndCrossRefDao sportAndEventCrossRefDao(DataBaseModule instance, AppDatabase db) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.sportAndEventCrossRefDao(db));
  }
}
