/*
 * Makes UpdateFavoriteMovieDownloadViewModel objects for Dagger. get() pulls one favorite
 * repository and one settings repository from the providers, constructs the view model with them
 * through newInstance, and then injects the dispatcher with AbsViewModel_MembersInjector. Each
 * call produces a separate instance, and the providers are asked once each per call.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteMovieDownloadViewModel_Factory implements Factory<UpdateFavoriteMovieDownloadViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * This holds the three providers without resolving them.
   */
  public UpdateFavoriteMovieDownloadViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateFavoriteMovieDownloadViewModel get() {
    UpdateFavoriteMovieDownloadViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Injection happens after the constructor has run, so the constructor cannot use this
    // dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static UpdateFavoriteMovieDownloadViewModel_Factory create(Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteMovieDownloadViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * This is a plain constructor call with no dispatcher, so anyone using it outside get() must
   * inject the dispatcher as well.
   */
  public static UpdateFavoriteMovieDownloadViewModel newInstance(FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new UpdateFavoriteMovieDownloadViewModel(favoriteRepository, settingsRepository);
  }
}
