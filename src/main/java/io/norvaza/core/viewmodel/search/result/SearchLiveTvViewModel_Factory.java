/*
 * Builds SearchLiveTvViewModel for Dagger: the live TV and settings repositories go to its
 * constructor in that order, then AbsViewModel's member injector sets the dispatcher on the
 * instance. Each get() reads each of the three providers once and returns a new view model.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchLiveTvViewModel_Factory implements Factory<SearchLiveTvViewModel> {
  /**
   * Providers only; no repository is resolved until get().
   */
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchLiveTvViewModel get() {
    SearchLiveTvViewModel instance = newInstance(liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must follow newInstance, because the dispatcher is set on an existing object; code run by
    // the constructor cannot use it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point wrapping the three providers in a new factory.
   */
  public static SearchLiveTvViewModel_Factory create(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchLiveTvViewModel_Factory(liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher; get() adds it.
   */
  public static SearchLiveTvViewModel newInstance(LiveTvRepository liveTvRepository, SettingsRepository settingsRepository) {
    return new SearchLiveTvViewModel(liveTvRepository, settingsRepository);
  }
}
