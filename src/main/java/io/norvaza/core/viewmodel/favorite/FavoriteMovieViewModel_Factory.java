/*
 * Builds FavoriteMovieViewModel for Dagger from four providers. Each get() pulls the Movie paging
 * use case, the settings repository and the favorite repository, constructs the view model through
 * newInstance, and then sets the dispatcher on it. create() and newInstance() let generated graph
 * code build the factory or the view model directly.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class FavoriteMovieViewModel_Factory implements Factory<FavoriteMovieViewModel> {
  private final Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Here the settings provider comes before the favorite provider, unlike the other favorite
   * factories. create() and newInstance() keep that same order, which follows this view model's
   * constructor.
   */
  public FavoriteMovieViewModel_Factory(Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.getFavoritePagingItemsUseCaseProvider = getFavoritePagingItemsUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteMovieViewModel get() {
    // Providers are resolved only here, never in the constructor. They are resolved again on every
    // call, so each call yields a new view model.
    FavoriteMovieViewModel instance = newInstance(getFavoritePagingItemsUseCaseProvider.get(), settingsRepositoryProvider.get(), favoriteRepositoryProvider.get());
    // This is set after construction, so the dispatcher is not available while the constructor
    // runs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteMovieViewModel_Factory create(Provider<GetFavoritePagingItemsUseCase<Movie>> getFavoritePagingItemsUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteMovieViewModel_Factory(getFavoritePagingItemsUseCaseProvider, settingsRepositoryProvider, favoriteRepositoryProvider, dispatcherProvider);
  }

  public static FavoriteMovieViewModel newInstance(GetFavoritePagingItemsUseCase<Movie> getFavoritePagingItemsUseCase, SettingsRepository settingsRepository, FavoriteRepository favoriteRepository) {
    return new FavoriteMovieViewModel(getFavoritePagingItemsUseCase, settingsRepository, favoriteRepository);
  }
}
