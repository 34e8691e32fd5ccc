/*
 * Builds SearchLiveTvCategoryViewModel for Dagger: the live TV and settings repositories go to its
 * constructor, then AbsViewModel's member injector sets the dispatcher. The view model hands only
 * the settings repository to its base class and uses the live TV repository for popular
 * categories. Each get() returns a new instance.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchLiveTvCategoryViewModel_Factory implements Factory<SearchLiveTvCategoryViewModel> {
  /**
   * Argument order matches the view model's constructor: the live TV repository comes first.
   */
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchLiveTvCategoryViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchLiveTvCategoryViewModel get() {
    SearchLiveTvCategoryViewModel instance = newInstance(liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Set after construction; nothing run by the constructor can use the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point wrapping the three providers in a new factory.
   */
  public static SearchLiveTvCategoryViewModel_Factory create(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchLiveTvCategoryViewModel_Factory(liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher; get() adds it.
   */
  public static SearchLiveTvCategoryViewModel newInstance(LiveTvRepository liveTvRepository, SettingsRepository settingsRepository) {
    return new SearchLiveTvCategoryViewModel(liveTvRepository, settingsRepository);
  }
}
