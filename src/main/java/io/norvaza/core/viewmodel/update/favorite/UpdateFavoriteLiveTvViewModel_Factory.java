/*
 * Builds UpdateFavoriteLiveTvViewModel instances for Dagger. Each get() takes the favorite and
 * settings repositories from their providers and passes them to the constructor via newInstance.
 * It then sets the dispatcher on the result through AbsViewModel_MembersInjector. Nothing is
 * reused between calls.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteLiveTvViewModel_Factory implements Factory<UpdateFavoriteLiveTvViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * The providers are only stored here; none is called before get().
   */
  public UpdateFavoriteLiveTvViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateFavoriteLiveTvViewModel get() {
    UpdateFavoriteLiveTvViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This step runs once the constructor has returned, so construction happens without the
    // dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static UpdateFavoriteLiveTvViewModel_Factory create(Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteLiveTvViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * The view model comes back without a dispatcher; get() adds one right after calling this.
   */
  public static UpdateFavoriteLiveTvViewModel newInstance(FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new UpdateFavoriteLiveTvViewModel(favoriteRepository, settingsRepository);
  }
}
