/*
 * Provides ITransactionManager by taking the AppDatabase from dbProvider and letting the module
 * hand it back as the interface. Transactions therefore run on the very database object dbProvider
 * supplies. When that provider is the scoped one, DAOs and transactions share one database.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.ITransactionManager;

import javax.inject.Provider;

public final class DataBaseModule_ProvideTransactionManagerFactory implements Factory<ITransactionManager> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ProvideTransactionManagerFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ITransactionManager get() {
    return provideTransactionManager(module, dbProvider.get());
  }

  public static DataBaseModule_ProvideTransactionManagerFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ProvideTransactionManagerFactory(module, dbProvider);
  }

  public static ITransactionManager provideTransactionManager(DataBaseModule instance, AppDatabase db) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionManager(db));
  }
}
