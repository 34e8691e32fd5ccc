/*
 * Builds a GetPagedCategoriesUseCase<T> from a GetCategoriesUseCase<T> and a
 * ComplexItemRepository<T>, then sets its dispatchers. T is fixed at create(), so one factory
 * serves a single item type.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.base.ComplexItemRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

/**
 * The graph passes a repository's own provider where a module binds it to the repository
 * interface, so that provider is taken as any subtype. The dispatchers are injected after
 * construction.
 */
public final class GetPagedCategoriesUseCase_Factory<T> implements Factory<GetPagedCategoriesUseCase<T>> {
  /**
   * This provider has an exact type, unlike the wildcard repository provider, so its T must match
   * the factory's T.
   */
  private final Provider<GetCategoriesUseCase<T>> getCategoriesUseCaseProvider;

  private final Provider<? extends ComplexItemRepository<T>> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetPagedCategoriesUseCase_Factory(
      Provider<GetCategoriesUseCase<T>> getCategoriesUseCaseProvider,
      Provider<? extends ComplexItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetPagedCategoriesUseCase<T> get() {
    // The category use case is fetched before the repository, since Java evaluates arguments left
    // to right.
    GetPagedCategoriesUseCase<T> instance = newInstance(getCategoriesUseCaseProvider.get(), itemRepositoryProvider.get());
    // Sets the lateinit dispatchers; any read of it inside the constructor would already have
    // thrown UninitializedPropertyAccessException.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static <T> GetPagedCategoriesUseCase_Factory<T> create(
      Provider<GetCategoriesUseCase<T>> getCategoriesUseCaseProvider,
      Provider<? extends ComplexItemRepository<T>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetPagedCategoriesUseCase_Factory<T>(getCategoriesUseCaseProvider, itemRepositoryProvider, dispatchersProvider);
  }

  /**
   * Injects no dispatchers; direct callers must inject them afterwards or the first use of
   * dispatchers throws.
   */
  public static <T> GetPagedCategoriesUseCase<T> newInstance(
      GetCategoriesUseCase<T> getCategoriesUseCase, ComplexItemRepository<T> itemRepository) {
    return new GetPagedCategoriesUseCase<T>(getCategoriesUseCase, itemRepository);
  }
}
