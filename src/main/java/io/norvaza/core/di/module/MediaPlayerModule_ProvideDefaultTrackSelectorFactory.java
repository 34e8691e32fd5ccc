/*
 * Supplies ExoPlayer's DefaultTrackSelector by resolving a Context and an
 * AdaptiveTrackSelection.Factory on each get() and passing both to
 * MediaPlayerModule.provideDefaultTrackSelector. The adaptive factory is an injected dependency
 * rather than something built here, so the binding of AdaptiveTrackSelection.Factory decides how
 * adaptive selection behaves. A null selector from the module is rejected.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideDefaultTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  /**
   * The adaptive selection factory handed to the module alongside the Context.
   */
  private final Provider<AdaptiveTrackSelection.Factory> factoryProvider;

  public MediaPlayerModule_ProvideDefaultTrackSelectorFactory(MediaPlayerModule module,
      Provider<Context> contextProvider, Provider<AdaptiveTrackSelection.Factory> factoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // The Context is resolved before the adaptive factory. If the Context provider throws, the
    // adaptive factory provider is never called.
    return provideDefaultTrackSelector(module, contextProvider.get(), factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultTrackSelectorFactory create(MediaPlayerModule module,
      Provider<Context> contextProvider, Provider<AdaptiveTrackSelection.Factory> factoryProvider) {
    return new MediaPlayerModule_ProvideDefaultTrackSelectorFactory(module, contextProvider, factoryProvider);
  }

  public static DefaultTrackSelector provideDefaultTrackSelector(MediaPlayerModule instance,
      Context context, AdaptiveTrackSelection.Factory factory) {
    // checkNotNullFromProvides returns the selector unchanged, or throws NullPointerException if
    // the module produced null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultTrackSelector(context, factory));
  }
}
