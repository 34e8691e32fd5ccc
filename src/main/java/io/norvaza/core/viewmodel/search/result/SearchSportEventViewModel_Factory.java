/*
 * Builds SearchSportEventViewModel instances for Dagger. get() takes one value from each of the
 * three providers per call. The sport event and settings repositories go to the constructor
 * through newInstance, and the dispatcher is then handed to the finished object through
 * AbsViewModel_MembersInjector. Every get() call constructs a new view model, and nothing is
 * cached here.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchSportEventViewModel_Factory implements Factory<SearchSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchSportEventViewModel_Factory(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchSportEventViewModel get() {
    // The repositories are fetched in argument order, and whether repeated calls share one
    // repository depends on how the providers are bound.
    SearchSportEventViewModel instance = newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This runs after the constructor, so nothing the constructor executes can see this dispatcher
    // yet.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchSportEventViewModel_Factory create(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchSportEventViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * This skips the dispatcher step, so a caller using this method alone must inject the dispatcher
   * the way get() does.
   */
  public static SearchSportEventViewModel newInstance(SportEventRepository sportEventRepository, SettingsRepository settingsRepository) {
    return new SearchSportEventViewModel(sportEventRepository, settingsRepository);
  }
}
