/*
 * Provides an ExoPlayer SingleSampleMediaSource.Factory backed by a FileDataSource.Factory, so the
 * sources it creates read from local files. get() resolves the file data-source factory, and
 * MediaPlayerModule.provideLocalSingleSampleMediaSourceFactory wraps it. The remote counterpart
 * returns the same type and differs only in taking an HttpDataSource.Factory.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideLocalSingleSampleMediaSourceFactoryFactory implements Factory<SingleSampleMediaSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<FileDataSource.Factory> factoryProvider;

  public MediaPlayerModule_ProvideLocalSingleSampleMediaSourceFactoryFactory(MediaPlayerModule module, Provider<FileDataSource.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SingleSampleMediaSource.Factory get() {
    return provideLocalSingleSampleMediaSourceFactory(module, factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideLocalSingleSampleMediaSourceFactoryFactory create(MediaPlayerModule module, Provider<FileDataSource.Factory> factoryProvider) {
    return new MediaPlayerModule_ProvideLocalSingleSampleMediaSourceFactoryFactory(module, factoryProvider);
  }

  /**
   * A null from the module throws NullPointerException. Nothing here caches the result, so each
   * get() builds it through the module again.
   */
  public static SingleSampleMediaSource.Factory provideLocalSingleSampleMediaSourceFactory(MediaPlayerModule instance, FileDataSource.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalSingleSampleMediaSourceFactory(factory));
  }
}
