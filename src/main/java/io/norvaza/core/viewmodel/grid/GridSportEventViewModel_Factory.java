/*
 * Builds GridSportEventViewModel for Dagger. get() pulls the sport event and settings
 * repositories, constructs the view model through newInstance, and then sets the dispatcher on the
 * instance. create() and newInstance() let generated code build either object directly.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, so each get() yields a new view model and resolves the repositories again.
 */
public final class GridSportEventViewModel_Factory implements Factory<GridSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public GridSportEventViewModel_Factory(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GridSportEventViewModel get() {
    // The argument order, sport event repository then settings, must match the constructor.
    GridSportEventViewModel instance = newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This is set after construction, so the dispatcher is unavailable inside the constructor.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static GridSportEventViewModel_Factory create(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new GridSportEventViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Sets no dispatcher; an instance made directly here gets none from this factory.
   */
  public static GridSportEventViewModel newInstance(SportEventRepository sportEventRepository, SettingsRepository settingsRepository) {
    return new GridSportEventViewModel(sportEventRepository, settingsRepository);
  }
}
