/*
 * Builds SharedLiveTvViewModel objects from a live TV repository and a settings repository, then
 * injects a Dispatchers through AbsViewModel_MembersInjector. Each get() reads all three providers
 * once and returns a new view model.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SharedLiveTvViewModel_Factory implements Factory<SharedLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SharedLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SharedLiveTvViewModel get() {
    // Two repositories go to the constructor, live TV first; the dispatcher is applied afterwards.
    SharedLiveTvViewModel instance = newInstance(liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Sets the member on the built object; newInstance alone leaves it unset.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers without reading them, so nothing is built until get() runs.
   */
  public static SharedLiveTvViewModel_Factory create(Provider<LiveTvRepository> liveTvRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SharedLiveTvViewModel_Factory(liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns an object that still lacks its dispatcher injection.
   */
  public static SharedLiveTvViewModel newInstance(LiveTvRepository liveTvRepository, SettingsRepository settingsRepository) {
    return new SharedLiveTvViewModel(liveTvRepository, settingsRepository);
  }
}
