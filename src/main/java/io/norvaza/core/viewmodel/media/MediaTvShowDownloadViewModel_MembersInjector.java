/*
 * Supplies the Dispatchers value to a MediaTvShowDownloadViewModel whose constructor was called
 * elsewhere. Its one provider is read each time injectMembers runs.
 */
package io.norvaza.core.viewmodel.media;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaTvShowDownloadViewModel_MembersInjector implements MembersInjector<MediaTvShowDownloadViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public MediaTvShowDownloadViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<MediaTvShowDownloadViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new MediaTvShowDownloadViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(MediaTvShowDownloadViewModel instance) {
    // Only the dispatcher is injected here. The repositories reach the view model through its
    // constructor, as in the matching factory.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
