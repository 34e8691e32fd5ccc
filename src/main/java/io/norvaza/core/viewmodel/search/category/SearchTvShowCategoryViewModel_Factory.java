/*
 * Builds SearchTvShowCategoryViewModel for Dagger: the TV show and settings repositories go to its
 * constructor, then AbsViewModel's member injector sets the dispatcher. The view model hands only
 * the settings repository to its base class and uses the TV show repository for popular
 * categories. Each get() returns a new instance.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchTvShowCategoryViewModel_Factory implements Factory<SearchTvShowCategoryViewModel> {
  /**
   * Argument order matches the view model's constructor: the TV show repository comes first.
   */
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchTvShowCategoryViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchTvShowCategoryViewModel get() {
    SearchTvShowCategoryViewModel instance = newInstance(tvShowRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Set after construction; nothing run by the constructor can use the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point wrapping the three providers in a new factory.
   */
  public static SearchTvShowCategoryViewModel_Factory create(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchTvShowCategoryViewModel_Factory(tvShowRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher; get() adds it.
   */
  public static SearchTvShowCategoryViewModel newInstance(TvShowRepository tvShowRepository, SettingsRepository settingsRepository) {
    return new SearchTvShowCategoryViewModel(tvShowRepository, settingsRepository);
  }
}
