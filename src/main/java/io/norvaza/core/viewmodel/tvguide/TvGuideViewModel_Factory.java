/*
 * Supplies TvGuideViewModel objects for Dagger. Each get() call reads the guide, live TV, reminder
 * and settings repositories from their providers and constructs a new TvGuideViewModel with them
 * via newInstance. It then passes the dispatcher from the fifth provider to
 * AbsViewModel_MembersInjector for the new object. The static create and newInstance let callers
 * build the factory, or a bare view model, without an instance of this class.
 */
package io.norvaza.core.viewmodel.tvguide;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.ReminderRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class TvGuideViewModel_Factory implements Factory<TvGuideViewModel> {
  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * The five providers are stored unchanged, and nothing is resolved until get().
   */
  public TvGuideViewModel_Factory(Provider<TvGuideRepository> tvGuideRepositoryProvider, Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<ReminderRepository> reminderRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TvGuideViewModel get() {
    // The repositories are requested in constructor order on each call, and a new view model
    // results every time.
    TvGuideViewModel instance = newInstance(tvGuideRepositoryProvider.get(), liveTvRepositoryProvider.get(), reminderRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This comes after construction, so the constructor has finished before the dispatcher is set.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static TvGuideViewModel_Factory create(Provider<TvGuideRepository> tvGuideRepositoryProvider, Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<ReminderRepository> reminderRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new TvGuideViewModel_Factory(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * This leaves the dispatcher unset, so a direct caller must inject it separately.
   */
  public static TvGuideViewModel newInstance(TvGuideRepository tvGuideRepository, LiveTvRepository liveTvRepository, ReminderRepository reminderRepository, SettingsRepository settingsRepository) {
    return new TvGuideViewModel(tvGuideRepository, liveTvRepository, reminderRepository, settingsRepository);
  }
}
