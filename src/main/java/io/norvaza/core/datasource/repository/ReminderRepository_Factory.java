/*
 * Builds ReminderRepository instances for Dagger from providers of the remote and local reminder
 * data sources and the shared preference helper. get takes one value from each provider per call
 * and forwards them to newInstance, which passes them to the constructor in the same order. create
 * only wraps the three providers, and newInstance can also be called directly with ready values.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.source.reminder.RetrofitReminderDataSource;
import io.norvaza.core.datasource.source.reminder.RoomReminderDataSource;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;

import javax.inject.Provider;

public final class ReminderRepository_Factory implements Factory<ReminderRepository> {
  private final Provider<RetrofitReminderDataSource> remoteDataSourceProvider;

  private final Provider<RoomReminderDataSource> localDataSourceProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public ReminderRepository_Factory(Provider<RetrofitReminderDataSource> remoteDataSourceProvider,
      Provider<RoomReminderDataSource> localDataSourceProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public ReminderRepository get() {
    // Each call builds a new repository. ReminderRepository carries no @Singleton, so callers get
    // separate instances unless the component wraps this factory in a scope.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static ReminderRepository_Factory create(
      Provider<RetrofitReminderDataSource> remoteDataSourceProvider,
      Provider<RoomReminderDataSource> localDataSourceProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new ReminderRepository_Factory(remoteDataSourceProvider, localDataSourceProvider, sharedPreferenceUtilProvider);
  }

  public static ReminderRepository newInstance(RetrofitReminderDataSource remoteDataSource,
      RoomReminderDataSource localDataSource, SharedPreferenceUtil sharedPreferenceUtil) {
    return new ReminderRepository(remoteDataSource, localDataSource, sharedPreferenceUtil);
  }
}
