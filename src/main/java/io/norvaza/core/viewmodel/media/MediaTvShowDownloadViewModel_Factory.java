/*
 * Builds MediaTvShowDownloadViewModel instances for Dagger. get() takes a download repository, a
 * TV show repository and a settings repository from their providers and passes them to the
 * constructor through newInstance. It then hands a Dispatchers value to the new object through
 * AbsViewModel_MembersInjector. The four providers are fixed when the factory is built and are
 * read again on every get() call, so each call yields a separate view model.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaTvShowDownloadViewModel_Factory implements Factory<MediaTvShowDownloadViewModel> {
  /**
   * Providers are kept rather than their values, so each get() asks again. Whether a provider
   * returns a shared object depends on its binding, not on this class.
   */
  private final Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider;

  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public MediaTvShowDownloadViewModel_Factory(
      Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaTvShowDownloadViewModel get() {
    // Providers are asked in argument order: download repository, TV show repository, then
    // settings. If one throws, the build stops before any view model exists and the dispatcher
    // provider is never read.
    MediaTvShowDownloadViewModel instance = newInstance(tvShowDownloadRepositoryProvider.get(), tvShowRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is set only after the constructor has returned, so code run inside the
    // constructor cannot rely on receiving it from this factory. The members injector uses the
    // same injection call.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static MediaTvShowDownloadViewModel_Factory create(
      Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new MediaTvShowDownloadViewModel_Factory(tvShowDownloadRepositoryProvider, tvShowRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Calls only the constructor. A caller who uses this instead of get() receives an object with no
   * dispatcher injected and must inject one itself.
   */
  public static MediaTvShowDownloadViewModel newInstance(
      TvShowDownloadRepository tvShowDownloadRepository, TvShowRepository tvShowRepository,
      SettingsRepository settingsRepository) {
    return new MediaTvShowDownloadViewModel(tvShowDownloadRepository, tvShowRepository, settingsRepository);
  }
}
