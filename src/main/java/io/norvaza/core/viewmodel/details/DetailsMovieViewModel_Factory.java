/*
 * Builds DetailsMovieViewModel for Dagger. newInstance passes the movie download and settings
 * repositories, then get assigns the dispatcher through AbsViewModel_MembersInjector. Each get
 * reads every provider and returns a fresh view model.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsMovieViewModel_Factory implements Factory<DetailsMovieViewModel> {
  private final Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Kept apart from the constructor providers because the dispatcher is a field injection on
   * AbsViewModel.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsMovieViewModel_Factory(Provider<MovieDownloadRepository> movieDownloadRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsMovieViewModel get() {
    DetailsMovieViewModel instance = newInstance(movieDownloadRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Without this step the lateinit dispatcher stays unset, and the first read of dispatcherIO
    // throws.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Interchangeable with the constructor; each call returns a new factory.
   */
  public static DetailsMovieViewModel_Factory create(Provider<MovieDownloadRepository> movieDownloadRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new DetailsMovieViewModel_Factory(movieDownloadRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns a view model whose dispatcher is still unset.
   */
  public static DetailsMovieViewModel newInstance(MovieDownloadRepository movieDownloadRepository, SettingsRepository settingsRepository) {
    return new DetailsMovieViewModel(movieDownloadRepository, settingsRepository);
  }
}
