/*
 * Builds SaveHistoryTvShowEpisodeViewModel for Dagger from three repository providers and a
 * dispatcher provider. get() takes the TV show, history and settings repositories in that order
 * and passes them to the constructor. It then hands the dispatcher to
 * AbsViewModel_MembersInjector, which sets it on the finished object. Every get() produces a
 * separate view model, and the providers are consulted on each call.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SaveHistoryTvShowEpisodeViewModel_Factory implements Factory<SaveHistoryTvShowEpisodeViewModel> {
  /**
   * Held from construction and read only inside get(), never when the factory is made.
   */
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SaveHistoryTvShowEpisodeViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveHistoryTvShowEpisodeViewModel get() {
    // The argument order must match the constructor: TV show repository, then history, then
    // settings; the types differ, so a swap would not compile.
    SaveHistoryTvShowEpisodeViewModel instance = newInstance(tvShowRepositoryProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Injected after construction, so the constructor runs without the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static SaveHistoryTvShowEpisodeViewModel_Factory create(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SaveHistoryTvShowEpisodeViewModel_Factory(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs the view model alone, without the dispatcher step of get().
   */
  public static SaveHistoryTvShowEpisodeViewModel newInstance(TvShowRepository tvShowRepository, HistoryRepository historyRepository, SettingsRepository settingsRepository) {
    return new SaveHistoryTvShowEpisodeViewModel(tvShowRepository, historyRepository, settingsRepository);
  }
}
