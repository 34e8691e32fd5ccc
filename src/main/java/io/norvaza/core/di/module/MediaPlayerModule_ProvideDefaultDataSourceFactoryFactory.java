/*
 * Produces a DefaultDataSourceFactory by resolving a Context, a DefaultBandwidthMeter and an
 * HttpDataSource.Factory on each get() and handing them to
 * MediaPlayerModule.provideDefaultDataSourceFactory. Its two non-Context inputs have the types
 * built by the bandwidth-meter and HTTP-data-source factories in this package. Its output is the
 * input type of the HLS media source factory, which places it between network setup and stream
 * loading.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  /**
   * Supplies the HTTP-level data source factory that the module combines with the Context and
   * bandwidth meter.
   */
  private final Provider<HttpDataSource.Factory> factoryProvider;

  public MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory(MediaPlayerModule module,
      Provider<Context> contextProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<HttpDataSource.Factory> factoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    // The providers are resolved in argument order: Context first, then the bandwidth meter, then
    // the HTTP factory. A failure in an earlier provider means the later ones are never called.
    return provideDefaultDataSourceFactory(module, contextProvider.get(), bandwidthMeterProvider.get(), factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory create(
      MediaPlayerModule module, Provider<Context> contextProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<HttpDataSource.Factory> factoryProvider) {
    return new MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory(module, contextProvider, bandwidthMeterProvider, factoryProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all three values. It
   * applies the same null check as get().
   */
  public static DefaultDataSourceFactory provideDefaultDataSourceFactory(MediaPlayerModule instance,
      Context context, DefaultBandwidthMeter bandwidthMeter,
      HttpDataSource.Factory factory) {
    // A null factory from the module is turned into a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultDataSourceFactory(context, bandwidthMeter, factory));
  }
}
