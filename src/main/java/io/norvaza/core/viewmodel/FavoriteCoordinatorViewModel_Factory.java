/*
 * Builds FavoriteCoordinatorViewModel objects from a SettingsRepository and then injects a
 * Dispatchers through AbsViewModel_MembersInjector; each get() reads both providers and returns a
 * new instance.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteCoordinatorViewModel_Factory implements Factory<FavoriteCoordinatorViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Stores the providers without reading them.
   */
  public FavoriteCoordinatorViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteCoordinatorViewModel get() {
    // Only SettingsRepository goes to the constructor; the dispatcher is set on the finished
    // object in the next step.
    FavoriteCoordinatorViewModel instance = newInstance(settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteCoordinatorViewModel_Factory create(Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteCoordinatorViewModel_Factory(settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns a view model whose dispatcher member has not been injected; get() adds that step.
   */
  public static FavoriteCoordinatorViewModel newInstance(SettingsRepository settingsRepository) {
    return new FavoriteCoordinatorViewModel(settingsRepository);
  }
}
