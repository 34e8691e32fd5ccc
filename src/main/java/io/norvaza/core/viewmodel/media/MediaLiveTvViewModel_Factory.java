/*
 * Builds MediaLiveTvViewModel objects. get() pulls the live TV repository, the TV guide repository
 * and the settings repository from their providers, passes them to the constructor via
 * newInstance, and afterwards sets a Dispatchers value on the new object through
 * AbsViewModel_MembersInjector. create assembles the factory from four providers.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Each get() produces a distinct view model instance.
 */
public final class MediaLiveTvViewModel_Factory implements Factory<MediaLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Supplies the dispatcher member, which is injected into the instance rather than passed to the
   * constructor.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public MediaLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<TvGuideRepository> tvGuideRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaLiveTvViewModel get() {
    // Arguments are resolved left to right: live TV repository, then TV guide repository, then
    // settings repository.
    MediaLiveTvViewModel instance = newInstance(liveTvRepositoryProvider.get(), tvGuideRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Member injection follows construction, so the dispatcher is absent while the constructor
    // runs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static MediaLiveTvViewModel_Factory create(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<TvGuideRepository> tvGuideRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new MediaLiveTvViewModel_Factory(liveTvRepositoryProvider, tvGuideRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * No dispatcher is set here; only get() performs that second step.
   */
  public static MediaLiveTvViewModel newInstance(LiveTvRepository liveTvRepository, TvGuideRepository tvGuideRepository, SettingsRepository settingsRepository) {
    return new MediaLiveTvViewModel(liveTvRepository, tvGuideRepository, settingsRepository);
  }
}
