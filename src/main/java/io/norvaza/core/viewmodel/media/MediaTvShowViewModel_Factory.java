/*
 * Builds MediaTvShowViewModel instances. get() takes a TV show repository and a settings
 * repository from their providers, constructs the view model through newInstance, then injects a
 * Dispatchers value with the shared AbsViewModel_MembersInjector helper. It follows the same
 * construct-then-inject order as the download view model factory, with one repository fewer.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaTvShowViewModel_Factory implements Factory<MediaTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public MediaTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaTvShowViewModel get() {
    // Providers are asked on every call, the repository before settings, so each get() yields a
    // new view model.
    MediaTvShowViewModel instance = newInstance(tvShowRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This runs after construction. Skipping it leaves the view model without the dispatcher this
    // factory supplies.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static MediaTvShowViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new MediaTvShowViewModel_Factory(tvShowRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static MediaTvShowViewModel newInstance(TvShowRepository tvShowRepository,
      SettingsRepository settingsRepository) {
    return new MediaTvShowViewModel(tvShowRepository, settingsRepository);
  }
}
