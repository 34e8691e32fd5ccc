/*
 * Builds a GetFavoritePagingItemsUseCase around an item repository, then fills its dispatchers
 * field. Each get() creates a new use case and reads both providers again.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.base.ItemRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

/**
 * The graph passes a repository's own provider where a module binds it to the repository
 * interface, so that provider is taken as any subtype. The dispatchers are injected after
 * construction.
 */
public final class GetFavoritePagingItemsUseCase_Factory<T> implements Factory<GetFavoritePagingItemsUseCase<T>> {
  private final Provider<? extends ItemRepository<T>> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetFavoritePagingItemsUseCase_Factory(
      Provider<? extends ItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetFavoritePagingItemsUseCase<T> get() {
    // The constructor runs before dispatchers is set, so touching the lateinit dispatchers during
    // construction would throw UninitializedPropertyAccessException.
    GetFavoritePagingItemsUseCase<T> instance = newInstance(itemRepositoryProvider.get());
    // Without this step, every later use of dispatchers in the use case would throw, because the
    // field stays uninitialized.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static <T> GetFavoritePagingItemsUseCase_Factory<T> create(
      Provider<? extends ItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetFavoritePagingItemsUseCase_Factory<T>(itemRepositoryProvider, dispatchersProvider);
  }

  /**
   * Only builds the use case. A caller that uses this directly must still inject dispatchers, for
   * instance through UseCase_MembersInjector.injectDispatchers.
   */
  public static <T> GetFavoritePagingItemsUseCase<T> newInstance(ItemRepository<T> itemRepository) {
    return new GetFavoritePagingItemsUseCase<T>(itemRepository);
  }
}
