/*
 * Builds FavoriteTvShowViewModel for Dagger. Four providers are kept. On each get(), the TvShow
 * paging use case, the favorite repository and the settings repository are pulled and passed to
 * the constructor through newInstance, after which the dispatcher is set on the instance. create()
 * wraps the constructor for generated graph code.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

/**
 * A new view model comes out of each get(), because newInstance always calls the constructor.
 */
public final class FavoriteTvShowViewModel_Factory implements Factory<FavoriteTvShowViewModel> {
  private final Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteTvShowViewModel_Factory(Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.getFavoritePagingItemsUseCaseProvider = getFavoritePagingItemsUseCaseProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteTvShowViewModel get() {
    // The order use case, favorite, settings must match the constructor. The movie factory uses
    // settings before favorite, so the two call shapes are not interchangeable.
    FavoriteTvShowViewModel instance = newInstance(getFavoritePagingItemsUseCaseProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is injected last, so it is unavailable while the constructor runs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteTvShowViewModel_Factory create(Provider<GetFavoritePagingItemsUseCase<TvShow>> getFavoritePagingItemsUseCaseProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvShowViewModel_Factory(getFavoritePagingItemsUseCaseProvider, favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Does no member injection; an instance made here has no dispatcher set by this factory.
   */
  public static FavoriteTvShowViewModel newInstance(GetFavoritePagingItemsUseCase<TvShow> getFavoritePagingItemsUseCase, FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new FavoriteTvShowViewModel(getFavoritePagingItemsUseCase, favoriteRepository, settingsRepository);
  }
}
