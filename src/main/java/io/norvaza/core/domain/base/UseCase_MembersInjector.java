/*
 * Fills the dispatchers field of any UseCase. injectMembers reads the provider and delegates to
 * the static injectDispatchers, which factories call directly after constructing a use case.
 */
package io.norvaza.core.domain.base;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;

import javax.inject.Provider;

public final class UseCase_MembersInjector implements MembersInjector<UseCase> {
  private final Provider<Dispatchers> dispatchersProvider;

  public UseCase_MembersInjector(Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  public static MembersInjector<UseCase> create(Provider<Dispatchers> dispatchersProvider) {
    return new UseCase_MembersInjector(dispatchersProvider);
  }

  @Override
  public void injectMembers(UseCase instance) {
    injectDispatchers(instance, dispatchersProvider.get());
  }

  /**
   * A plain field write, so calling it again replaces the earlier Dispatchers.
   */
  public static void injectDispatchers(UseCase instance, Dispatchers dispatchers) {
    instance.dispatchers = dispatchers;
  }
}
