/*
 * Builds SearchMovieCategoryViewModel for Dagger: the movie and settings repositories go to its
 * constructor, then AbsViewModel's member injector sets the dispatcher. The view model hands only
 * the settings repository to its base class and uses the movie repository for popular categories.
 * Each get() returns a new instance.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchMovieCategoryViewModel_Factory implements Factory<SearchMovieCategoryViewModel> {
  /**
   * Argument order matches the view model's constructor: the movie repository comes first.
   */
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchMovieCategoryViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchMovieCategoryViewModel get() {
    SearchMovieCategoryViewModel instance = newInstance(movieRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Set after construction; nothing run by the constructor can use the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point wrapping the three providers in a new factory.
   */
  public static SearchMovieCategoryViewModel_Factory create(Provider<MovieRepository> movieRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchMovieCategoryViewModel_Factory(movieRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher; get() adds it.
   */
  public static SearchMovieCategoryViewModel newInstance(MovieRepository movieRepository, SettingsRepository settingsRepository) {
    return new SearchMovieCategoryViewModel(movieRepository, settingsRepository);
  }
}
