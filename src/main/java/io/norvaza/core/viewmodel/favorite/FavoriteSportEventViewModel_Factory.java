/*
 * Builds FavoriteSportEventViewModel for Dagger. The constructor stores four providers without
 * resolving them. get() pulls the SportEvent paging use case, the favorite repository and the
 * settings repository, creates the view model via newInstance, and then injects the dispatcher
 * into the new instance. The static create() and newInstance() let generated code make the factory
 * or the view model without an instance call.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetFavoritePagingItemsUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

/**
 * The factory holds no state apart from its providers, so one factory can serve any number of
 * get() calls, each returning a new view model.
 */
public final class FavoriteSportEventViewModel_Factory implements Factory<FavoriteSportEventViewModel> {
  private final Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteSportEventViewModel_Factory(Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.getFavoritePagingItemsUseCaseProvider = getFavoritePagingItemsUseCaseProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteSportEventViewModel get() {
    // The argument order follows the constructor: use case, then favorite repository, then
    // settings repository.
    FavoriteSportEventViewModel instance = newInstance(getFavoritePagingItemsUseCaseProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Member injection follows construction, so the dispatcher is unset while the constructor
    // runs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Takes the providers in the same order as the constructor, which is the order get() passes
   * their values on.
   */
  public static FavoriteSportEventViewModel_Factory create(Provider<GetFavoritePagingItemsUseCase<SportEvent>> getFavoritePagingItemsUseCaseProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteSportEventViewModel_Factory(getFavoritePagingItemsUseCaseProvider, favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static FavoriteSportEventViewModel newInstance(GetFavoritePagingItemsUseCase<SportEvent> getFavoritePagingItemsUseCase, FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new FavoriteSportEventViewModel(getFavoritePagingItemsUseCase, favoriteRepository, settingsRepository);
  }
}
