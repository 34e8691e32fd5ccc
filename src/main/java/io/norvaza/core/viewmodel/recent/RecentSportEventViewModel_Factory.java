/*
 * Builds RecentSportEventViewModel for Dagger: the recent and settings repositories go to its
 * constructor in that order, then AbsViewModel's member injector sets the dispatcher on the new
 * instance. Each get() asks each of the three providers once and returns a new view model.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentSportEventViewModel_Factory implements Factory<RecentSportEventViewModel> {
  private final Provider<RecentRepository> recentRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Only keeps the providers; nothing is resolved until get().
   */
  public RecentSportEventViewModel_Factory(Provider<RecentRepository> recentRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RecentSportEventViewModel get() {
    RecentSportEventViewModel instance = newInstance(recentRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Runs after the constructor, so the dispatcher is absent during construction; the instance is
    // returned only once it is set.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static RecentSportEventViewModel_Factory create(Provider<RecentRepository> recentRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new RecentSportEventViewModel_Factory(recentRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static RecentSportEventViewModel newInstance(RecentRepository recentRepository, SettingsRepository settingsRepository) {
    return new RecentSportEventViewModel(recentRepository, settingsRepository);
  }
}
