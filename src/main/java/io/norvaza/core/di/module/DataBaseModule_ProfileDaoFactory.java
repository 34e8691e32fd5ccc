/*
 * Dagger factory for ProfileDao. The module marks this binding @Singleton, but the factory itself
 * stores nothing and reruns the module method on every get(). The single shared instance comes
 * from the component caching around this factory.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.ProfileDao;

import javax.inject.Provider;

public final class DataBaseModule_ProfileDaoFactory implements Factory<ProfileDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ProfileDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ProfileDao get() {
    return profileDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProfileDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ProfileDaoFactory(module, dbProvider);
  }

  public static ProfileDao profileDao(DataBaseModule instance, AppDatabase db) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.profileDao(db));
  }
}
