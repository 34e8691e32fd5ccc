/*
 * Creates DetailsMovieDownloadViewModel for Dagger. get passes the movie download and settings
 * repositories to the constructor through newInstance, then sets the dispatcher through
 * AbsViewModel_MembersInjector. Every get reads each provider once and returns a new view model.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsMovieDownloadViewModel_Factory implements Factory<DetailsMovieDownloadViewModel> {
  private final Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Used only after construction, because the constructor takes no dispatcher.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsMovieDownloadViewModel_Factory(Provider<MovieDownloadRepository> movieDownloadRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsMovieDownloadViewModel get() {
    DetailsMovieDownloadViewModel instance = newInstance(movieDownloadRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This must run before the instance is handed out: AbsViewModel.dispatcher is lateinit, so
    // reading it or dispatcherIO earlier throws.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; each call returns a new factory.
   */
  public static DetailsMovieDownloadViewModel_Factory create(Provider<MovieDownloadRepository> movieDownloadRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new DetailsMovieDownloadViewModel_Factory(movieDownloadRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Leaves the dispatcher unset, so a caller that uses this directly must inject it.
   */
  public static DetailsMovieDownloadViewModel newInstance(MovieDownloadRepository movieDownloadRepository, SettingsRepository settingsRepository) {
    return new DetailsMovieDownloadViewModel(movieDownloadRepository, settingsRepository);
  }
}
