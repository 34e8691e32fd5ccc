/*
 * Produces HomeTvShowViewModel instances. get() resolves four constructor dependencies from their
 * providers in argument order: the TV show repository, the items-by-category and paged-categories
 * use cases for TvShow, and the settings repository. It constructs the view model through
 * newInstance, then resolves a Dispatchers value and injects it through
 * AbsViewModel_MembersInjector. create is the static way to build this factory from five
 * providers.
 */
package io.norvaza.core.viewmodel.home;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.domain.GetPagedCategoriesUseCase;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

/**
 * Holds one provider per dependency; nothing is resolved while the factory is being constructed.
 */
public final class HomeTvShowViewModel_Factory implements Factory<HomeTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider;

  private final Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Feeds the dispatcher member rather than a constructor parameter, which is why it is missing
   * from newInstance.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public HomeTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider, Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.getPagingItemsByCategoryUseCaseProvider = getPagingItemsByCategoryUseCaseProvider;
    this.getPagedCategoriesUseCaseProvider = getPagedCategoriesUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeTvShowViewModel get() {
    // Every call builds a new view model with new; the providers are asked again each time.
    HomeTvShowViewModel instance = newInstance(tvShowRepositoryProvider.get(), getPagingItemsByCategoryUseCaseProvider.get(), getPagedCategoriesUseCaseProvider.get(), settingsRepositoryProvider.get());
    // Runs only after construction finishes, so the dispatcher cannot be used from the view
    // model's constructor or initializers.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static HomeTvShowViewModel_Factory create(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<GetPagingItemsByCategoryUseCase<TvShow>> getPagingItemsByCategoryUseCaseProvider, Provider<GetPagedCategoriesUseCase<TvShow>> getPagedCategoriesUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new HomeTvShowViewModel_Factory(tvShowRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, getPagedCategoriesUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes already-resolved values and does no member injection, so the result lacks a dispatcher
   * unless one is set afterwards.
   */
  public static HomeTvShowViewModel newInstance(TvShowRepository tvShowRepository, GetPagingItemsByCategoryUseCase<TvShow> getPagingItemsByCategoryUseCase, GetPagedCategoriesUseCase<TvShow> getPagedCategoriesUseCase, SettingsRepository settingsRepository) {
    return new HomeTvShowViewModel(tvShowRepository, getPagingItemsByCategoryUseCase, getPagedCategoriesUseCase, settingsRepository);
  }
}
