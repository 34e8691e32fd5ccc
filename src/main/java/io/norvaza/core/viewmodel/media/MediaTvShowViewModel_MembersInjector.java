/*
 * Injects a Dispatchers value into a MediaTvShowViewModel that was built elsewhere, reading its
 * provider again on each injectMembers call.
 */
package io.norvaza.core.viewmodel.media;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaTvShowViewModel_MembersInjector implements MembersInjector<MediaTvShowViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public MediaTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<MediaTvShowViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new MediaTvShowViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(MediaTvShowViewModel instance) {
    // Delegates to the base helper, so the dispatcher is handled the same way as in the factory's
    // get().
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
