/*
 * Builds GetLiveTvPagedCategoriesUseCase from a category use case and a complex item repository,
 * both typed for LiveTv, then sets its dispatchers. The category use case comes through its own
 * provider, so each get() asks that provider again, as it does the repository and dispatcher
 * providers.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.base.ComplexItemRepository;
import io.norvaza.core.domain.base.UseCase_MembersInjector;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

/**
 * The graph passes a repository's own provider where a module binds it to the repository
 * interface, so that provider is taken as any subtype. The dispatchers are injected after
 * construction.
 */
public final class GetLiveTvPagedCategoriesUseCase_Factory implements Factory<GetLiveTvPagedCategoriesUseCase> {
  /**
   * This provider is typed exactly, unlike the repository provider, so only a provider of
   * GetCategoriesUseCase<LiveTv> fits.
   */
  private final Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider;

  private final Provider<? extends ComplexItemRepository<LiveTv>> itemRepositoryProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  public GetLiveTvPagedCategoriesUseCase_Factory(
      Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider,
      Provider<? extends ComplexItemRepository<LiveTv>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GetLiveTvPagedCategoriesUseCase get() {
    // Providers are read in argument order: the category use case first, then the repository, then
    // dispatchers on the next line.
    GetLiveTvPagedCategoriesUseCase instance = newInstance(getCategoriesUseCaseProvider.get(), itemRepositoryProvider.get());
    // Only after this line can the lateinit dispatchers be read without an exception.
    UseCase_MembersInjector.injectDispatchers(instance, dispatchersProvider.get());
    return instance;
  }

  public static GetLiveTvPagedCategoriesUseCase_Factory create(
      Provider<GetCategoriesUseCase<LiveTv>> getCategoriesUseCaseProvider,
      Provider<? extends ComplexItemRepository<LiveTv>> itemRepositoryProvider,
      Provider<Dispatchers> dispatchersProvider) {
    return new GetLiveTvPagedCategoriesUseCase_Factory(getCategoriesUseCaseProvider, itemRepositoryProvider, dispatchersProvider);
  }

  public static GetLiveTvPagedCategoriesUseCase newInstance(
      GetCategoriesUseCase<LiveTv> getCategoriesUseCase,
      ComplexItemRepository<LiveTv> itemRepository) {
    // Leaves dispatchers unset, so callers of newInstance must inject them before the use case
    // runs.
    return new GetLiveTvPagedCategoriesUseCase(getCategoriesUseCase, itemRepository);
  }
}
