/*
 * Supplies ExoPlayer's HlsMediaSource.Factory by resolving a DefaultDataSourceFactory on each
 * get() and passing it to MediaPlayerModule.provideHlsMediaSourceFactory. Its input has the type
 * produced by the default-data-source factory in this package, so the HLS source reads through
 * that data source chain. A null result is rejected.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory implements Factory<HlsMediaSource.Factory> {
  private final MediaPlayerModule module;

  /**
   * Provides the DefaultDataSourceFactory the HLS source loads through; it is resolved freshly on
   * each get().
   */
  private final Provider<DefaultDataSourceFactory> factoryProvider;

  public MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory(MediaPlayerModule module,
      Provider<DefaultDataSourceFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HlsMediaSource.Factory get() {
    // If resolving the data source factory throws, the module method is never reached.
    return provideHlsMediaSourceFactory(module, factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory create(MediaPlayerModule module,
      Provider<DefaultDataSourceFactory> factoryProvider) {
    return new MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory(module, factoryProvider);
  }

  public static HlsMediaSource.Factory provideHlsMediaSourceFactory(MediaPlayerModule instance,
      DefaultDataSourceFactory factory) {
    // Throws NullPointerException if the module returns null; otherwise it returns the factory as
    // is.
    return Preconditions.checkNotNullFromProvides(instance.provideHlsMediaSourceFactory(factory));
  }
}
