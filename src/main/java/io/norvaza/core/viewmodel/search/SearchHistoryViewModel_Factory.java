/*
 * Builds SearchHistoryViewModel for Dagger: the search history and settings repositories go to its
 * constructor in that order, then AbsViewModel's member injector sets the dispatcher. Each get()
 * reads each provider once and returns a new view model.
 */
package io.norvaza.core.viewmodel.search;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SearchHistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchHistoryViewModel_Factory implements Factory<SearchHistoryViewModel> {
  /**
   * Providers only; no repository is resolved until get().
   */
  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchHistoryViewModel_Factory(Provider<SearchHistoryRepository> searchHistoryRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchHistoryViewModel get() {
    SearchHistoryViewModel instance = newInstance(searchHistoryRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Comes after newInstance because the dispatcher is set on an already built object; the
    // instance is returned only once it is set.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point wrapping the three providers in a new factory.
   */
  public static SearchHistoryViewModel_Factory create(Provider<SearchHistoryRepository> searchHistoryRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchHistoryViewModel_Factory(searchHistoryRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher, which get() adds afterwards.
   */
  public static SearchHistoryViewModel newInstance(SearchHistoryRepository searchHistoryRepository, SettingsRepository settingsRepository) {
    return new SearchHistoryViewModel(searchHistoryRepository, settingsRepository);
  }
}
