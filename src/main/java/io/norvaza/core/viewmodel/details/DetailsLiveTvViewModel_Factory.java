/*
 * Creates DetailsLiveTvViewModel for Dagger from four repository providers plus a dispatcher
 * provider. get constructs through newInstance with the reminder, guide, live TV and settings
 * repositories in that order. It then assigns the dispatcher through AbsViewModel_MembersInjector,
 * so the lateinit field is set before the instance is returned. Each get calls each provider once
 * and produces a new view model.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.ReminderRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsLiveTvViewModel_Factory implements Factory<DetailsLiveTvViewModel> {
  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Dispatchers is not a constructor argument; it reaches the view model only by member injection
   * in get.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsLiveTvViewModel_Factory(Provider<ReminderRepository> reminderRepositoryProvider, Provider<TvGuideRepository> tvGuideRepositoryProvider, Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsLiveTvViewModel get() {
    // Provider values are read on every call, so each new view model gets whatever each provider
    // returns at that moment.
    DetailsLiveTvViewModel instance = newInstance(reminderRepositoryProvider.get(), tvGuideRepositoryProvider.get(), liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    // If this step were skipped, the first read of dispatcher or dispatcherIO would throw, because
    // the field is lateinit.
    return instance;
  }

  public static DetailsLiveTvViewModel_Factory create(Provider<ReminderRepository> reminderRepositoryProvider, Provider<TvGuideRepository> tvGuideRepositoryProvider, Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new DetailsLiveTvViewModel_Factory(reminderRepositoryProvider, tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds without the dispatcher; only get completes the injection.
   */
  public static DetailsLiveTvViewModel newInstance(ReminderRepository reminderRepository, TvGuideRepository tvGuideRepository, LiveTvRepository liveTvRepository, SettingsRepository settingsRepository) {
    return new DetailsLiveTvViewModel(reminderRepository, tvGuideRepository, liveTvRepository, settingsRepository);
  }
}
