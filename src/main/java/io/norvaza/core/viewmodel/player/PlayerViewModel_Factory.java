/*
 * Builds PlayerViewModel instances from a PlayerManager and a SettingsRepository, each read from
 * its provider on every get() call. The constructor receives those two values through newInstance.
 * The Dispatchers value is passed afterwards through AbsViewModel_MembersInjector, in the same
 * order the other view model factories use.
 */
package io.norvaza.core.viewmodel.player;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.player.PlayerManager;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public PlayerViewModel_Factory(Provider<PlayerManager> playerManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PlayerViewModel get() {
    // The player manager is requested before settings. If either provider throws, no view model is
    // created and the dispatcher provider is never read.
    PlayerViewModel instance = newInstance(playerManagerProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static PlayerViewModel_Factory create(Provider<PlayerManager> playerManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new PlayerViewModel_Factory(playerManagerProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without dispatcher injection, so a caller using this directly must follow it with
   * injectDispatcher.
   */
  public static PlayerViewModel newInstance(PlayerManager playerManager,
      SettingsRepository settingsRepository) {
    return new PlayerViewModel(playerManager, settingsRepository);
  }
}
