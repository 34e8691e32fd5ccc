/*
 * Yields a SportEventCategoryAndCrossRefDao: get() resolves the AppDatabase, and
 * DataBaseModule.sportEventCategoryDao turns it into the DAO, which is checked for null on the way
 * out.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;

import javax.inject.Provider;

public final class DataBaseModule_SportEventCategoryDaoFactory implements Factory<SportEventCategoryAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SportEventCategoryDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventCategoryAndCrossRefDao get() {
    // No result is kept, so two get() calls make two module calls.
    return sportEventCategoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportEventCategoryDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportEventCategoryDaoFactory(module, dbProvider);
  }

  /**
   * The static form lets a caller that already holds the database skip the provider. A null from
   * the module throws NullPointerException.
   */
  public static SportEventCategoryAndCrossRefDao sportEventCategoryDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventCategoryDao(db));
  }
}
