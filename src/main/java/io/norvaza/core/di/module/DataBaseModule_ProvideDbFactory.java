/*
 * Builds the Room AppDatabase from the Context that contextProvider returns. Each get() calls
 * provideDb again, which builds a new database object. One shared database per component relies on
 * the component applying the module's @Singleton scope around this factory.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;

import javax.inject.Provider;

public final class DataBaseModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final DataBaseModule module;

  private final Provider<Context> contextProvider;

  public DataBaseModule_ProvideDbFactory(DataBaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDb(module, contextProvider.get());
  }

  public static DataBaseModule_ProvideDbFactory create(DataBaseModule module, Provider<Context> contextProvider) {
    return new DataBaseModule_ProvideDbFactory(module, contextProvider);
  }

  public static AppDatabase provideDb(DataBaseModule instance, Context context) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDb(context));
  }
}
