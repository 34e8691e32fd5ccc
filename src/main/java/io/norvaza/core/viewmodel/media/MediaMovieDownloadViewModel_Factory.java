/*
 * Supplies MediaMovieDownloadViewModel instances. get() resolves the movie download repository and
 * the movie repository, in that order, plus the settings repository, and builds the view model
 * through newInstance. It then injects a Dispatchers value with AbsViewModel_MembersInjector.
 * create turns four providers into a factory. The dependencies and their order match those of the
 * MediaMovieViewModel factory.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaMovieDownloadViewModel_Factory implements Factory<MediaMovieDownloadViewModel> {
  /**
   * The download repository comes first in both the constructor and newInstance, and swapping
   * these two providers would not compile because their types differ.
   */
  private final Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Resolved last and used only for member injection after construction.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public MediaMovieDownloadViewModel_Factory(Provider<MovieDownloadRepository> movieDownloadRepositoryProvider, Provider<MovieRepository> movieRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaMovieDownloadViewModel get() {
    // A new view model is made on every call, with each provider asked again.
    MediaMovieDownloadViewModel instance = newInstance(movieDownloadRepositoryProvider.get(), movieRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Because this happens after the constructor, nothing in the constructor can use the
    // dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static MediaMovieDownloadViewModel_Factory create(Provider<MovieDownloadRepository> movieDownloadRepositoryProvider, Provider<MovieRepository> movieRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new MediaMovieDownloadViewModel_Factory(movieDownloadRepositoryProvider, movieRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns a view model without the dispatcher member set.
   */
  public static MediaMovieDownloadViewModel newInstance(MovieDownloadRepository movieDownloadRepository, MovieRepository movieRepository, SettingsRepository settingsRepository) {
    return new MediaMovieDownloadViewModel(movieDownloadRepository, movieRepository, settingsRepository);
  }
}
