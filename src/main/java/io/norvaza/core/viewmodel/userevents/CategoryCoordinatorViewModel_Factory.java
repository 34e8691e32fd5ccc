/*
 * Supplies CategoryCoordinatorViewModel to Dagger. get() builds the view model from the settings
 * repository provider. It then injects the dispatcher that AbsViewModel keeps, via
 * AbsViewModel_MembersInjector.
 */
package io.norvaza.core.viewmodel.userevents;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class CategoryCoordinatorViewModel_Factory implements Factory<CategoryCoordinatorViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public CategoryCoordinatorViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CategoryCoordinatorViewModel get() {
    // Each call makes a new view model. The dispatcher is set only after construction returns, so
    // the constructor cannot use it.
    CategoryCoordinatorViewModel instance = newInstance(settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Keeps both providers without reading them.
   */
  public static CategoryCoordinatorViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new CategoryCoordinatorViewModel_Factory(settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds from the settings repository alone; the view model gets no dispatcher here, and get()
   * adds it afterwards.
   */
  public static CategoryCoordinatorViewModel newInstance(SettingsRepository settingsRepository) {
    return new CategoryCoordinatorViewModel(settingsRepository);
  }
}
