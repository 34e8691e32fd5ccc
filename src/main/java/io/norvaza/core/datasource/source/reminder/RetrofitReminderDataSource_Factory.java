/*
 * Dagger factory for RetrofitReminderDataSource. It holds the ReminderApi provider, and each get()
 * resolves it and builds a new source through newInstance.
 */
package io.norvaza.core.datasource.source.reminder;

import dagger.internal.Factory;

import io.norvaza.core.datasource.ws.api.ReminderApi;

import javax.inject.Provider;

public final class RetrofitReminderDataSource_Factory implements Factory<RetrofitReminderDataSource> {
  private final Provider<ReminderApi> reminderApiProvider;

  public RetrofitReminderDataSource_Factory(Provider<ReminderApi> reminderApiProvider) {
    this.reminderApiProvider = reminderApiProvider;
  }

  @Override
  public RetrofitReminderDataSource get() {
    // No instance is kept between calls.
    return newInstance(reminderApiProvider.get());
  }

  public static RetrofitReminderDataSource_Factory create(Provider<ReminderApi> reminderApiProvider) {
    return new RetrofitReminderDataSource_Factory(reminderApiProvider);
  }

  /**
   * Builds the source without a Provider when a ReminderApi is already at hand.
   */
  public static RetrofitReminderDataSource newInstance(ReminderApi reminderApi) {
    return new RetrofitReminderDataSource(reminderApi);
  }
}
