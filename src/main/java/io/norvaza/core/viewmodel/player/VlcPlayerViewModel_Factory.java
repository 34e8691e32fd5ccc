/*
 * Builds VlcPlayerViewModel instances from an Android Context and a SettingsRepository, read from
 * their providers in that order on each get() call. After construction it injects a Dispatchers
 * value through AbsViewModel_MembersInjector. Unlike the other player factory, it depends on a
 * Context rather than a PlayerManager.
 */
package io.norvaza.core.viewmodel.player;

import android.content.Context;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class VlcPlayerViewModel_Factory implements Factory<VlcPlayerViewModel> {
  /**
   * Which Context this provider yields is decided by the binding that supplies it, not by this
   * factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public VlcPlayerViewModel_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VlcPlayerViewModel get() {
    VlcPlayerViewModel instance = newInstance(contextProvider.get(), settingsRepositoryProvider.get());
    // Must follow newInstance, because the dispatcher is applied to the finished object rather
    // than passed to its constructor.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static VlcPlayerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new VlcPlayerViewModel_Factory(contextProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static VlcPlayerViewModel newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new VlcPlayerViewModel(context, settingsRepository);
  }
}
