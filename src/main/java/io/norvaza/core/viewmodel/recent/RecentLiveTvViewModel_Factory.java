/*
 * Builds RecentLiveTvViewModel objects from three providers. get() resolves the recent repository
 * and the settings repository, constructs the view model through newInstance, and then sets a
 * Dispatchers value on it via AbsViewModel_MembersInjector. create makes the factory from the
 * providers.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * A new view model comes out of every get() call.
 */
public final class RecentLiveTvViewModel_Factory implements Factory<RecentLiveTvViewModel> {
  private final Provider<RecentRepository> recentRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Used only in the member-injection step, not by the constructor.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public RecentLiveTvViewModel_Factory(Provider<RecentRepository> recentRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RecentLiveTvViewModel get() {
    RecentLiveTvViewModel instance = newInstance(recentRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Injection comes after construction, so the dispatcher is unavailable while the constructor
    // runs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static RecentLiveTvViewModel_Factory create(Provider<RecentRepository> recentRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new RecentLiveTvViewModel_Factory(recentRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns a view model without the dispatcher member set.
   */
  public static RecentLiveTvViewModel newInstance(RecentRepository recentRepository, SettingsRepository settingsRepository) {
    return new RecentLiveTvViewModel(recentRepository, settingsRepository);
  }
}
