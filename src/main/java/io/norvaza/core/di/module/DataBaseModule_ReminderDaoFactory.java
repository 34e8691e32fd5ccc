/*
 * Hands out a ReminderDao: get() pulls the AppDatabase from its provider and passes it to
 * DataBaseModule.reminderDao. Nothing is cached, so each call asks the module again.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.ReminderDao;

import javax.inject.Provider;

public final class DataBaseModule_ReminderDaoFactory implements Factory<ReminderDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ReminderDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReminderDao get() {
    return reminderDao(module, dbProvider.get());
  }

  public static DataBaseModule_ReminderDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ReminderDaoFactory(module, dbProvider);
  }

  /**
   * Static, so the module can be called without a factory object. A null result throws
   * NullPointerException rather than being injected.
   */
  public static ReminderDao reminderDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.reminderDao(db));
  }
}
