/*
 * Builds SubtitleSourceUtils objects from two SingleSampleMediaSource.Factory providers. get()
 * pulls one value from each provider and passes them to newInstance, which calls the constructor,
 * so every get() call yields a new object.
 */
package io.norvaza.core.player.utils;

import com.google.android.exoplayer2.source.SingleSampleMediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleSourceUtils_Factory implements Factory<SubtitleSourceUtils> {
  private final Provider<SingleSampleMediaSource.Factory> httpFactoryProvider;

  private final Provider<SingleSampleMediaSource.Factory> fileFactoryProvider;

  public SubtitleSourceUtils_Factory(
      Provider<SingleSampleMediaSource.Factory> httpFactoryProvider,
      Provider<SingleSampleMediaSource.Factory> fileFactoryProvider) {
    this.httpFactoryProvider = httpFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
  }

  @Override
  public SubtitleSourceUtils get() {
    return newInstance(httpFactoryProvider.get(), fileFactoryProvider.get());
  }

  /**
   * Both parameters have the same type, so only their position tells them apart. Passing them in
   * swapped order still compiles, and the HTTP factory provider must come first.
   */
  public static SubtitleSourceUtils_Factory create(
      Provider<SingleSampleMediaSource.Factory> httpFactoryProvider,
      Provider<SingleSampleMediaSource.Factory> fileFactoryProvider) {
    return new SubtitleSourceUtils_Factory(httpFactoryProvider, fileFactoryProvider);
  }

  public static SubtitleSourceUtils newInstance(SingleSampleMediaSource.Factory httpFactory,
      SingleSampleMediaSource.Factory fileFactory) {
    return new SubtitleSourceUtils(httpFactory, fileFactory);
  }
}
