/*
 * Supplies UserDao by calling DataBaseModule.userDao with the AppDatabase resolved at each get().
 * create only stores the module and the provider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.UserDao;

import javax.inject.Provider;

public final class DataBaseModule_UserDaoFactory implements Factory<UserDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_UserDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    return userDao(module, dbProvider.get());
  }

  public static DataBaseModule_UserDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_UserDaoFactory(module, dbProvider);
  }

  /**
   * Static, so it can be called with a database already in hand. A null from the module throws
   * NullPointerException instead of being injected.
   */
  public static UserDao userDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.userDao(db));
  }
}
