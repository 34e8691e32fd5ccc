/*
 * Supplies an ExoPlayer ProgressiveMediaSource.Factory for progressive, non-adaptive media.
 * MediaPlayerModule.provideProgressiveMediaSourceFactory builds it from a DefaultDataSourceFactory
 * that get() resolves each time.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory implements Factory<ProgressiveMediaSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<DefaultDataSourceFactory> factoryProvider;

  public MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory(MediaPlayerModule module, Provider<DefaultDataSourceFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ProgressiveMediaSource.Factory get() {
    // The data-source factory is fetched on each call, so which URIs the resulting sources can
    // open is decided by that provider, not here.
    return provideProgressiveMediaSourceFactory(module, factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory create(MediaPlayerModule module, Provider<DefaultDataSourceFactory> factoryProvider) {
    return new MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory(module, factoryProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static ProgressiveMediaSource.Factory provideProgressiveMediaSourceFactory(MediaPlayerModule instance, DefaultDataSourceFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressiveMediaSourceFactory(factory));
  }
}
