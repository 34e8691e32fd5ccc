/*
 * Provides a SingleSampleMediaSource.Factory whose sources load over HTTP: get() resolves an
 * HttpDataSource.Factory, and MediaPlayerModule.provideRemoteSingleSampleMediaSourceFactory wraps
 * it. It returns the same type as the local, file-backed factory, so the type alone does not tell
 * the two apart.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideRemoteSingleSampleMediaSourceFactoryFactory implements Factory<SingleSampleMediaSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<HttpDataSource.Factory> factoryProvider;

  public MediaPlayerModule_ProvideRemoteSingleSampleMediaSourceFactoryFactory(MediaPlayerModule module, Provider<HttpDataSource.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SingleSampleMediaSource.Factory get() {
    return provideRemoteSingleSampleMediaSourceFactory(module, factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideRemoteSingleSampleMediaSourceFactoryFactory create(MediaPlayerModule module, Provider<HttpDataSource.Factory> factoryProvider) {
    return new MediaPlayerModule_ProvideRemoteSingleSampleMediaSourceFactoryFactory(module, factoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null. Each get() goes through the module
   * again, and no result is kept here.
   */
  public static SingleSampleMediaSource.Factory provideRemoteSingleSampleMediaSourceFactory(MediaPlayerModule instance, HttpDataSource.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteSingleSampleMediaSourceFactory(factory));
  }
}
