/*
 * Builds FavoriteLiveTvViewModel for Dagger. The factory keeps one Provider per dependency. Each
 * get() pulls the LiveTv paging use case, the favorite repository and the settings repository,
 * passes them to the constructor through newInstance, and only then sets the dispatcher on the
 * finished object. create() wraps the constructor, and newInstance() builds the view model from
 * ready values without going through the providers.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

/**
 * Each get() makes a new view model and asks every provider again, so whether dependencies are
 * shared depends on how those providers are bound.
 */
public final class FavoriteLiveTvViewModel_Factory implements Factory<FavoriteLiveTvViewModel> {
  private final Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteLiveTvViewModel_Factory(Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.getFavoritePagingItemsUseCaseProvider = getFavoritePagingItemsUseCaseProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteLiveTvViewModel get() {
    // The arguments go as use case, favorite repository, settings repository, which must match the
    // view model constructor that newInstance calls.
    FavoriteLiveTvViewModel instance = newInstance(getFavoritePagingItemsUseCaseProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher arrives only after the constructor returns, so nothing run during
    // construction can use it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteLiveTvViewModel_Factory create(Provider<GetFavoritePagingItemsUseCase<LiveTv>> getFavoritePagingItemsUseCaseProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteLiveTvViewModel_Factory(getFavoritePagingItemsUseCaseProvider, favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static FavoriteLiveTvViewModel newInstance(GetFavoritePagingItemsUseCase<LiveTv> getFavoritePagingItemsUseCase, FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new FavoriteLiveTvViewModel(getFavoritePagingItemsUseCase, favoriteRepository, settingsRepository);
  }
}
