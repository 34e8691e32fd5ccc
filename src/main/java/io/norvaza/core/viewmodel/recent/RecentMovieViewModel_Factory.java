/*
 * Builds RecentMovieViewModel for Dagger in two steps: the constructor gets the settings and
 * recent repositories, then the AbsViewModel member injector sets the dispatcher on the instance.
 * Providers are stored at construction and read only in get(), so each get() asks each provider
 * once and returns a new view model.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentMovieViewModel_Factory implements Factory<RecentMovieViewModel> {
  /**
   * Field and argument order follow RecentMovieViewModel's constructor, which takes settings
   * before recent.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RecentRepository> recentRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public RecentMovieViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider, Provider<RecentRepository> recentRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RecentMovieViewModel get() {
    RecentMovieViewModel instance = newInstance(settingsRepositoryProvider.get(), recentRepositoryProvider.get());
    // The dispatcher is injected after construction, so it is not yet set while the constructor
    // runs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static RecentMovieViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider, Provider<RecentRepository> recentRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new RecentMovieViewModel_Factory(settingsRepositoryProvider, recentRepositoryProvider, dispatcherProvider);
  }

  public static RecentMovieViewModel newInstance(SettingsRepository settingsRepository, RecentRepository recentRepository) {
    return new RecentMovieViewModel(settingsRepository, recentRepository);
  }
}
