/*
 * Supplies ExoPlayer's HttpDataSource.Factory by calling
 * MediaPlayerModule.provideHttpDataSourceFactory, which takes no injected inputs. The result is
 * null-checked before it is returned.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaPlayerModule_ProvideHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
  /**
   * Every get() call is routed to this one module instance.
   */
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideHttpDataSourceFactoryFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public HttpDataSource.Factory get() {
    return provideHttpDataSourceFactory(module);
  }

  public static MediaPlayerModule_ProvideHttpDataSourceFactoryFactory create(
      MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideHttpDataSourceFactoryFactory(module);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory(MediaPlayerModule instance) {
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpDataSourceFactory());
  }
}
