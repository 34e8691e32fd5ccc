/*
 * Builds HomeLiveTvViewModel for Dagger from five providers. get() pulls the live TV repository,
 * the LiveTv paging use case, the paged category use case and the settings repository. It
 * constructs the view model through newInstance and then sets the dispatcher on the new instance.
 * create() and newInstance() let generated graph code build the factory or the view model
 * directly.
 */
package io.norvaza.core.viewmodel.home;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetLiveTvPagedCategoriesUseCase;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

/**
 * Holds nothing but providers, so one factory can serve every request, and each get() returns a
 * new view model.
 */
public final class HomeLiveTvViewModel_Factory implements Factory<HomeLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider;

  private final Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Providers are stored unresolved; no dependency is created until get() runs.
   */
  public HomeLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider, Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.getPagingItemsByCategoryUseCaseProvider = getPagingItemsByCategoryUseCaseProvider;
    this.getLiveTvPagedCategoriesUseCaseProvider = getLiveTvPagedCategoriesUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeLiveTvViewModel get() {
    // The four arguments must follow the constructor order: repository, item use case, category
    // use case, then settings.
    HomeLiveTvViewModel instance = newInstance(liveTvRepositoryProvider.get(), getPagingItemsByCategoryUseCaseProvider.get(), getLiveTvPagedCategoriesUseCaseProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is injected only after the constructor returns, so nothing run during
    // construction can use it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static HomeLiveTvViewModel_Factory create(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<GetPagingItemsByCategoryUseCase<LiveTv>> getPagingItemsByCategoryUseCaseProvider, Provider<GetLiveTvPagedCategoriesUseCase> getLiveTvPagedCategoriesUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new HomeLiveTvViewModel_Factory(liveTvRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, getLiveTvPagedCategoriesUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * An instance made here gets no dispatcher from this factory; only get() adds one.
   */
  public static HomeLiveTvViewModel newInstance(LiveTvRepository liveTvRepository, GetPagingItemsByCategoryUseCase<LiveTv> getPagingItemsByCategoryUseCase, GetLiveTvPagedCategoriesUseCase getLiveTvPagedCategoriesUseCase, SettingsRepository settingsRepository) {
    return new HomeLiveTvViewModel(liveTvRepository, getPagingItemsByCategoryUseCase, getLiveTvPagedCategoriesUseCase, settingsRepository);
  }
}
