/*
 * Builds ReminderViewModel for Dagger: the reminder, live TV and settings repositories go to its
 * constructor in that order, then AbsViewModel's member injector sets the dispatcher. Each get()
 * reads each of the four providers once and returns a new view model.
 */
package io.norvaza.core.viewmodel.reminder;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.ReminderRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ReminderViewModel_Factory implements Factory<ReminderViewModel> {
  /**
   * There is one provider per constructor argument, plus one for the dispatcher, which is not a
   * constructor argument.
   */
  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public ReminderViewModel_Factory(Provider<ReminderRepository> reminderRepositoryProvider, Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ReminderViewModel get() {
    ReminderViewModel instance = newInstance(reminderRepositoryProvider.get(), liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Runs after construction, so anything executed by the constructor cannot rely on the
    // dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point wrapping the four providers in a new factory.
   */
  public static ReminderViewModel_Factory create(Provider<ReminderRepository> reminderRepositoryProvider, Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new ReminderViewModel_Factory(reminderRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher; get() adds it.
   */
  public static ReminderViewModel newInstance(ReminderRepository reminderRepository, LiveTvRepository liveTvRepository, SettingsRepository settingsRepository) {
    return new ReminderViewModel(reminderRepository, liveTvRepository, settingsRepository);
  }
}
