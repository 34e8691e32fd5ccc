/*
 * Builds SearchSportEventCategoryViewModel for Dagger: the sport event and settings repositories
 * go to its constructor in that order, then AbsViewModel's member injector sets the dispatcher on
 * the instance. Each get() reads each of the three providers once and returns a new view model.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchSportEventCategoryViewModel_Factory implements Factory<SearchSportEventCategoryViewModel> {
  /**
   * Only providers are kept; the repositories are resolved in get(), not here.
   */
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchSportEventCategoryViewModel_Factory(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchSportEventCategoryViewModel get() {
    SearchSportEventCategoryViewModel instance = newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Comes after newInstance because the dispatcher is a member of an already built object; the
    // instance is returned only once it is set.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point wrapping the three providers in a new factory.
   */
  public static SearchSportEventCategoryViewModel_Factory create(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchSportEventCategoryViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher, which get() adds afterwards.
   */
  public static SearchSportEventCategoryViewModel newInstance(SportEventRepository sportEventRepository, SettingsRepository settingsRepository) {
    return new SearchSportEventCategoryViewModel(sportEventRepository, settingsRepository);
  }
}
