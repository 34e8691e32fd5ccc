/*
 * Builds FavoriteTvShowEpisodeDownloadViewModel for Dagger. Unlike the other favorite factories,
 * it needs no paging use case. get() pulls only the favorite and settings repositories, constructs
 * the view model through newInstance, and then sets the dispatcher on the new instance.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteTvShowEpisodeDownloadViewModel_Factory implements Factory<FavoriteTvShowEpisodeDownloadViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Providers are only stored here; nothing is created until get() runs.
   */
  public FavoriteTvShowEpisodeDownloadViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteTvShowEpisodeDownloadViewModel get() {
    // Favorite comes before settings, matching the view model constructor that newInstance calls.
    FavoriteTvShowEpisodeDownloadViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This is done after construction, so code run in the constructor cannot use the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteTvShowEpisodeDownloadViewModel_Factory create(Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvShowEpisodeDownloadViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Sets no dispatcher, so an instance made directly through here gets none from this factory.
   */
  public static FavoriteTvShowEpisodeDownloadViewModel newInstance(FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new FavoriteTvShowEpisodeDownloadViewModel(favoriteRepository, settingsRepository);
  }
}
