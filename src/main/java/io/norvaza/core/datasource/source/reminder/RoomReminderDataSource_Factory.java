/*
 * Builds RoomReminderDataSource instances for Dagger from a ReminderDao provider: the injector
 * calls create once with the provider, then calls get whenever it needs a data source.
 */
package io.norvaza.core.datasource.source.reminder;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.ReminderDao;

import javax.inject.Provider;

public final class RoomReminderDataSource_Factory implements Factory<RoomReminderDataSource> {
  private final Provider<ReminderDao> reminderDaoProvider;

  public RoomReminderDataSource_Factory(Provider<ReminderDao> reminderDaoProvider) {
    this.reminderDaoProvider = reminderDaoProvider;
  }

  @Override
  public RoomReminderDataSource get() {
    // The provider is asked for a DAO on every get, and each call wraps that DAO in a new data
    // source.
    return newInstance(reminderDaoProvider.get());
  }

  public static RoomReminderDataSource_Factory create(Provider<ReminderDao> reminderDaoProvider) {
    return new RoomReminderDataSource_Factory(reminderDaoProvider);
  }

  public static RoomReminderDataSource newInstance(ReminderDao reminderDao) {
    return new RoomReminderDataSource(reminderDao);
  }
}
