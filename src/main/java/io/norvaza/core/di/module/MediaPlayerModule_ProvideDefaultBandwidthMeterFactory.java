/*
 * Supplies ExoPlayer's DefaultBandwidthMeter by resolving a Context on each get() and delegating
 * to MediaPlayerModule.provideDefaultBandwidthMeter. The static helper rejects a null result, so a
 * null from the module fails at injection time rather than later inside the player.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideDefaultBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  /**
   * The same module instance serves every get() call, so any state it keeps carries over between
   * calls.
   */
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvideDefaultBandwidthMeterFactory(MediaPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultBandwidthMeter get() {
    return provideDefaultBandwidthMeter(module, contextProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultBandwidthMeterFactory create(MediaPlayerModule module,
      Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvideDefaultBandwidthMeterFactory(module, contextProvider);
  }

  public static DefaultBandwidthMeter provideDefaultBandwidthMeter(MediaPlayerModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null;
    // otherwise it returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultBandwidthMeter(context));
  }
}
