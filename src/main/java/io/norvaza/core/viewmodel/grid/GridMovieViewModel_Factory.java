/*
 * Builds GridMovieViewModel for Dagger. get() pulls the movie and settings repositories,
 * constructs the view model through newInstance, and then sets the dispatcher on the instance.
 * create() and newInstance() let generated code build either object directly.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, so each get() yields a new view model and resolves the repositories again.
 */
public final class GridMovieViewModel_Factory implements Factory<GridMovieViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public GridMovieViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GridMovieViewModel get() {
    // The argument order, movie repository then settings, must match the constructor.
    GridMovieViewModel instance = newInstance(movieRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This is set after construction, so the dispatcher is unavailable inside the constructor.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static GridMovieViewModel_Factory create(Provider<MovieRepository> movieRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new GridMovieViewModel_Factory(movieRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Sets no dispatcher; only get() adds one.
   */
  public static GridMovieViewModel newInstance(MovieRepository movieRepository, SettingsRepository settingsRepository) {
    return new GridMovieViewModel(movieRepository, settingsRepository);
  }
}
