/*
 * Builds DetailsTvShowViewModel for Dagger. newInstance takes the TV show, history and settings
 * repositories, and get completes the instance by assigning the dispatcher through
 * AbsViewModel_MembersInjector. Every get calls each provider once and returns a new view model
 * with the dispatcher already set.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsTvShowViewModel_Factory implements Factory<DetailsTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Not a constructor argument; it feeds the member injection in get.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsTvShowViewModel get() {
    // The order follows the constructor: TV show, history, settings.
    DetailsTvShowViewModel instance = newInstance(tvShowRepositoryProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This must come before the return, because AbsViewModel.dispatcher is lateinit and an early
    // read of it or of dispatcherIO throws.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor; each call makes a new factory.
   */
  public static DetailsTvShowViewModel_Factory create(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new DetailsTvShowViewModel_Factory(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips the dispatcher, so a direct caller must inject it before use.
   */
  public static DetailsTvShowViewModel newInstance(TvShowRepository tvShowRepository, HistoryRepository historyRepository, SettingsRepository settingsRepository) {
    return new DetailsTvShowViewModel(tvShowRepository, historyRepository, settingsRepository);
  }
}
