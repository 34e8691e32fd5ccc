/*
 * Supplies FavoriteLastEpisodeViewModel to Dagger. newInstance passes the TV show, favorite and
 * settings repositories to the constructor, then get sets the dispatcher through
 * AbsViewModel_MembersInjector. Each get reads all four providers and returns a new view model
 * with its dispatcher set.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteLastEpisodeViewModel_Factory implements Factory<FavoriteLastEpisodeViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Held apart because the dispatcher is injected into the AbsViewModel field after construction.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteLastEpisodeViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteLastEpisodeViewModel get() {
    // The three repository providers are read in constructor order: TV show, favorite, settings.
    FavoriteLastEpisodeViewModel instance = newInstance(tvShowRepositoryProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The instance is an AbsViewModel, so its lateinit dispatcher must be set here; otherwise the
    // first read of dispatcherIO throws.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Matches the public constructor and returns a new factory each call.
   */
  public static FavoriteLastEpisodeViewModel_Factory create(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteLastEpisodeViewModel_Factory(tvShowRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Leaves the dispatcher unset; only get finishes the injection.
   */
  public static FavoriteLastEpisodeViewModel newInstance(TvShowRepository tvShowRepository, FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new FavoriteLastEpisodeViewModel(tvShowRepository, favoriteRepository, settingsRepository);
  }
}
