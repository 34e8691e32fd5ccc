/*
 * Builds GridTvShowViewModel for Dagger. get() pulls the TV show and settings repositories,
 * constructs the view model through newInstance, and then sets the dispatcher on the instance.
 * create() and newInstance() let generated code build either object directly.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, so each get() yields a new view model and resolves the repositories again.
 */
public final class GridTvShowViewModel_Factory implements Factory<GridTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public GridTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GridTvShowViewModel get() {
    // The argument order, TV show repository then settings, must match the constructor.
    GridTvShowViewModel instance = newInstance(tvShowRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This is set after construction, so the dispatcher is unavailable inside the constructor.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static GridTvShowViewModel_Factory create(Provider<TvShowRepository> tvShowRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new GridTvShowViewModel_Factory(tvShowRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Sets no dispatcher; only get() adds one.
   */
  public static GridTvShowViewModel newInstance(TvShowRepository tvShowRepository, SettingsRepository settingsRepository) {
    return new GridTvShowViewModel(tvShowRepository, settingsRepository);
  }
}
