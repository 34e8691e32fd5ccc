/*
 * Sets the dispatcher on a DownloadViewModel that was built elsewhere, by delegating to
 * AbsViewModel_MembersInjector with a value taken from the stored provider.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DownloadViewModel_MembersInjector implements MembersInjector<DownloadViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public DownloadViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<DownloadViewModel> create(Provider<Dispatchers> dispatcherProvider) {
    return new DownloadViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(DownloadViewModel instance) {
    // The provider is asked anew on each call, so each injected instance gets whatever the
    // provider returns at that moment.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
