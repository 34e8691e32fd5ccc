/*
 * Hands a Dispatchers value to an existing PlayerViewModel. The player manager and settings are
 * not touched here, since only the constructor path supplies them.
 */
package io.norvaza.core.viewmodel.player;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class PlayerViewModel_MembersInjector implements MembersInjector<PlayerViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public PlayerViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<PlayerViewModel> create(Provider<Dispatchers> dispatcherProvider) {
    return new PlayerViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(PlayerViewModel instance) {
    // The provider is asked again on each injectMembers call. Whether it returns the same
    // Dispatchers object depends on its binding.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
