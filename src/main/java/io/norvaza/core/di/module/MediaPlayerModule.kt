/*
 * Builds the ExoPlayer playback stack for Dagger, with data source factories at the bottom and
 * media source factories on top of them. One shared SimpleExoPlayer is assembled from a renderers
 * factory, a track selector and a load control. Network reads flow from HttpDataSource.Factory
 * into DefaultDataSourceFactory, which both the progressive and the HLS factories wrap.
 * Single-sample sources come in an HTTP and a file flavour, told apart only by qualifiers. The
 * renderers factory, load control and both single-sample factories are unscoped and rebuilt per
 * injection; everything else is a singleton.
 */
package io.norvaza.core.di.module

import android.content.Context

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

import dagger.Module
import dagger.Provides

import io.norvaza.core.R

import javax.inject.Singleton

@Module
class MediaPlayerModule {

  @Provides
  @Singleton
  fun provideUserAgent(context: Context): String =
      Util.getUserAgent(context, context.getString(R.string.app_name))

  /**
   * Estimates network throughput. It is passed to DefaultDataSourceFactory below, so transfers
   * made through that factory feed this estimate.
   */
  @Provides
  @Singleton
  fun provideDefaultBandwidthMeter(context: Context): DefaultBandwidthMeter =
      DefaultBandwidthMeter.Builder(context).build()

  /**
   * As a singleton, this one HTTP factory instance backs both the HTTP single-sample factory and
   * DefaultDataSourceFactory.
   */
  @Provides
  @Singleton
  fun provideHttpDataSourceFactory(): HttpDataSource.Factory = DefaultHttpDataSource.Factory()

  @Provides
  @Singleton
  fun provideFileDataSourceFactory(): FileDataSource.Factory = FileDataSource.Factory()

  @Provides
  @Singleton
  fun provideTrackSelectionFactory(): AdaptiveTrackSelection.Factory =
      AdaptiveTrackSelection.Factory()

  /**
   * Uses the adaptive selection factory above, so video tracks can switch bitrate during playback.
   */
  @Provides
  @Singleton
  fun provideDefaultTrackSelector(
      context: Context,
      factory: AdaptiveTrackSelection.Factory
  ): DefaultTrackSelector {
    return DefaultTrackSelector(context, factory)
  }

  @Provides
  fun provideDefaultRenderersFactory(context: Context): DefaultRenderersFactory {
    val renderersFactory = DefaultRenderersFactory(context)
    // PREFER mode puts extension renderers ahead of the platform's built-in ones whenever both can
    // handle a format.
    renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
    return renderersFactory
  }

  @Provides
  fun provideLoadControl(): LoadControl {

    // Keeps 60,000 ms behind the playhead, retained from the prior keyframe, and sets both the
    // minimum and maximum buffer to BUFFER_LENGTH, which is 600,000 ms. The byte cap is half the
    // heap limit: a 536,870,912-byte max heap gives 268,435,456 bytes. Passing false for time
    // priority means loading stops at that byte cap even before ten minutes are buffered.
    return DefaultLoadControl.Builder().setBackBuffer(1000 * 60, true).setBufferDurationsMs(
        BUFFER_LENGTH,
        BUFFER_LENGTH,
        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
    ).setTargetBufferBytes(Runtime.getRuntime().maxMemory().toInt() / 2)
        .setPrioritizeTimeOverSizeThresholds(false)
        .build()
  }

  /**
   * Each injection gets a new factory, since this is unscoped. Both this and the method below
   * return SingleSampleMediaSource.Factory, so the qualifier is the only thing that separates
   * them.
   */
  @Provides
  @HttpMediaSourceFactory
  fun provideRemoteSingleSampleMediaSourceFactory(factory: HttpDataSource.Factory) =
      SingleSampleMediaSource.Factory(factory)

  @Provides
  @FileMediaSourceFactory
  fun provideLocalSingleSampleMediaSourceFactory(factory: FileDataSource.Factory) =
      SingleSampleMediaSource.Factory(factory)

  /**
   * Being a singleton, every screen that injects the player drives one shared instance. Passing
   * true to setAudioAttributes lets the player request and release audio focus itself.
   */
  @Provides
  @Singleton
  fun provideVideoExoPlayer(
      context: Context,
      renderersFactory: DefaultRenderersFactory,
      trackSelector: DefaultTrackSelector,
      loadControl: LoadControl
  ): SimpleExoPlayer {
    return SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .build().apply {
          setAudioAttributes(AudioAttributes.DEFAULT, true)
        }
  }

  /**
   * Network URIs go through the injected HTTP factory, while other schemes such as file or content
   * are handled by DefaultDataSourceFactory itself. The bandwidth meter is attached as its
   * transfer listener.
   */
  @Provides
  @Singleton
  fun provideDefaultDataSourceFactory(
      context: Context,
      bandwidthMeter: DefaultBandwidthMeter,
      factory: HttpDataSource.Factory
  ): DefaultDataSourceFactory {
    return DefaultDataSourceFactory(context, bandwidthMeter, factory)
  }

  @Provides
  @Singleton
  fun provideProgressiveMediaSourceFactory(factory: DefaultDataSourceFactory): ProgressiveMediaSource.Factory {
    return ProgressiveMediaSource.Factory(factory)
  }

  /**
   * Shares the same DefaultDataSourceFactory as the progressive factory, so both kinds of source
   * report to the same bandwidth meter.
   */
  @Provides
  @Singleton
  fun provideHlsMediaSourceFactory(factory: DefaultDataSourceFactory): HlsMediaSource.Factory {
    return HlsMediaSource.Factory(factory)
  }

  companion object {
    /**
     * Ten minutes in milliseconds: 1000 × 60 × 10 = 600,000.
     */
    private const val BUFFER_LENGTH = (1000 * 60 * 10)
  }
}
