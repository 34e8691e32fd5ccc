/*
 * Sets AbsViewModel's lateinit dispatcher field from a provider. injectMembers reads the provider
 * on each call, while the static injectDispatcher takes a ready value, and the view model
 * factories call it directly.
 */
package io.norvaza.core.viewmodel.base;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class AbsViewModel_MembersInjector implements MembersInjector<AbsViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public AbsViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<AbsViewModel> create(Provider<Dispatchers> dispatcherProvider) {
    return new AbsViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(AbsViewModel instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectDispatcher(AbsViewModel instance, Dispatchers dispatcher) {
    // This replaces any dispatcher already set on the instance.
    instance.dispatcher = dispatcher;
  }
}
