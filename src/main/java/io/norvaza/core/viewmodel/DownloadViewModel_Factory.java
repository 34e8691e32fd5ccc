/*
 * Assembles DownloadViewModel objects. get() fetches the TV-show download, movie download and
 * settings repositories from their providers, builds the view model through newInstance, and then
 * sets its dispatcher through AbsViewModel_MembersInjector. create is the static way to wrap the
 * four providers. newInstance can be called directly when the repositories are already at hand,
 * but it leaves the dispatcher unset.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider;

  private final Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public DownloadViewModel_Factory(
      Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider,
      Provider<MovieDownloadRepository> movieDownloadRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DownloadViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // Each get() call queries every provider again and returns a fresh view model.
    DownloadViewModel instance = newInstance(tvShowDownloadRepositoryProvider.get(), movieDownloadRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is not a constructor argument, so it is attached only after the constructor
    // returns. Code running inside the constructor cannot rely on it having been set here.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static DownloadViewModel_Factory create(
      Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider,
      Provider<MovieDownloadRepository> movieDownloadRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new DownloadViewModel_Factory(tvShowDownloadRepositoryProvider, movieDownloadRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static DownloadViewModel newInstance(
      TvShowDownloadRepository tvShowDownloadRepository,
      MovieDownloadRepository movieDownloadRepository, SettingsRepository settingsRepository) {
    return new DownloadViewModel(tvShowDownloadRepository, movieDownloadRepository, settingsRepository);
  }
}
