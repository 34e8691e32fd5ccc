/*
 * Creates SearchTvShowViewModel objects on demand for Dagger. Each get() reads the TV show and
 * settings repositories from their providers and builds the view model with them via newInstance.
 * It then gives the new object the dispatcher through AbsViewModel_MembersInjector, so
 * construction always comes before dispatcher injection. No instance is kept, and each call
 * returns a new one.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchTvShowViewModel_Factory implements Factory<SearchTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchTvShowViewModel get() {
    SearchTvShowViewModel instance = newInstance(tvShowRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Injection follows construction, so the constructor runs before the dispatcher is in place.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * This only stores the providers, and no provider is called before the first get().
   */
  public static SearchTvShowViewModel_Factory create(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchTvShowViewModel_Factory(tvShowRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * The returned view model has no dispatcher until someone injects one.
   */
  public static SearchTvShowViewModel newInstance(TvShowRepository tvShowRepository, SettingsRepository settingsRepository) {
    return new SearchTvShowViewModel(tvShowRepository, settingsRepository);
  }
}
