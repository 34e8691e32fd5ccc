/*
 * Assembles the video SimpleExoPlayer: get() resolves the Context, DefaultRenderersFactory,
 * DefaultTrackSelector and LoadControl, then MediaPlayerModule.provideVideoExoPlayer builds the
 * player from them. The track selector decides which tracks play, the load control how much media
 * is buffered, and the renderers factory which renderers produce output. Nothing here keeps the
 * player, so each get() calls the module again.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideVideoExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<LoadControl> loadControlProvider;

  public MediaPlayerModule_ProvideVideoExoPlayerFactory(MediaPlayerModule module, Provider<Context> contextProvider, Provider<DefaultRenderersFactory> renderersFactoryProvider, Provider<DefaultTrackSelector> trackSelectorProvider, Provider<LoadControl> loadControlProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.loadControlProvider = loadControlProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // The four inputs are resolved in argument order, Context first, on every call. Because each
    // call goes through the module anew, a caller that calls get() twice may hold two players, and
    // each one needs release().
    return provideVideoExoPlayer(module, contextProvider.get(), renderersFactoryProvider.get(), trackSelectorProvider.get(), loadControlProvider.get());
  }

  public static MediaPlayerModule_ProvideVideoExoPlayerFactory create(MediaPlayerModule module, Provider<Context> contextProvider, Provider<DefaultRenderersFactory> renderersFactoryProvider, Provider<DefaultTrackSelector> trackSelectorProvider, Provider<LoadControl> loadControlProvider) {
    return new MediaPlayerModule_ProvideVideoExoPlayerFactory(module, contextProvider, renderersFactoryProvider, trackSelectorProvider, loadControlProvider);
  }

  /**
   * A null player from the module throws NullPointerException here.
   */
  public static SimpleExoPlayer provideVideoExoPlayer(MediaPlayerModule instance, Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, LoadControl loadControl) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoExoPlayer(context, renderersFactory, trackSelector, loadControl));
  }
}
