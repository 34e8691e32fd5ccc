/*
 * Builds SearchMovieViewModel for Dagger: the movie and settings repositories go to its
 * constructor in that order, then AbsViewModel's member injector sets the dispatcher on the
 * instance. Each get() reads each of the three providers once and returns a new view model.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchMovieViewModel_Factory implements Factory<SearchMovieViewModel> {
  /**
   * Providers only; no repository is resolved until get().
   */
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchMovieViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchMovieViewModel get() {
    SearchMovieViewModel instance = newInstance(movieRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must follow newInstance, because the dispatcher is set on an existing object; code run by
    // the constructor cannot use it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point wrapping the three providers in a new factory.
   */
  public static SearchMovieViewModel_Factory create(Provider<MovieRepository> movieRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SearchMovieViewModel_Factory(movieRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher; get() adds it.
   */
  public static SearchMovieViewModel newInstance(MovieRepository movieRepository, SettingsRepository settingsRepository) {
    return new SearchMovieViewModel(movieRepository, settingsRepository);
  }
}
