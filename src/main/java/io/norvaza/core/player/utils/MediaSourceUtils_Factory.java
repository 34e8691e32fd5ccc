/*
 * Creates MediaSourceUtils from two ExoPlayer media source factories, one for progressive streams
 * and one for HLS. The constructor only stores both providers; get() asks each provider for a
 * value and hands the pair to newInstance, which calls the MediaSourceUtils constructor.
 */
package io.norvaza.core.player.utils;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSourceUtils_Factory implements Factory<MediaSourceUtils> {
  private final Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider;

  private final Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider;

  public MediaSourceUtils_Factory(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider,
      Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider) {
    this.progressiveMediaSourceFactoryProvider = progressiveMediaSourceFactoryProvider;
    this.hlsMediaSourceFactoryProvider = hlsMediaSourceFactoryProvider;
  }

  @Override
  public MediaSourceUtils get() {
    // Progressive comes first, then HLS, matching the newInstance parameters; the two factory
    // types differ, so swapped arguments would fail to compile.
    return newInstance(progressiveMediaSourceFactoryProvider.get(), hlsMediaSourceFactoryProvider.get());
  }

  public static MediaSourceUtils_Factory create(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider,
      Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider) {
    return new MediaSourceUtils_Factory(progressiveMediaSourceFactoryProvider, hlsMediaSourceFactoryProvider);
  }

  /**
   * Serves callers that already hold both source factories; it builds one MediaSourceUtils per
   * call.
   */
  public static MediaSourceUtils newInstance(
      ProgressiveMediaSource.Factory progressiveMediaSourceFactory,
      HlsMediaSource.Factory hlsMediaSourceFactory) {
    return new MediaSourceUtils(progressiveMediaSourceFactory, hlsMediaSourceFactory);
  }
}
