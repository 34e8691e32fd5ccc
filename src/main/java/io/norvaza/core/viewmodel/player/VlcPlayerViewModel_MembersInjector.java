/*
 * Injects a Dispatchers value into a VlcPlayerViewModel built elsewhere. The Context and settings
 * play no part here; only the constructor receives them.
 */
package io.norvaza.core.viewmodel.player;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class VlcPlayerViewModel_MembersInjector implements MembersInjector<VlcPlayerViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public VlcPlayerViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<VlcPlayerViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new VlcPlayerViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(VlcPlayerViewModel instance) {
    // This is the same call as in the factory's get(), so both paths give the view model its
    // dispatcher the same way.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
