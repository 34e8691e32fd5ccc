/*
 * Supplies ExoPlayer's DefaultRenderersFactory by resolving a Context on each get() and delegating
 * to MediaPlayerModule.provideDefaultRenderersFactory. A null result from the module is rejected
 * before it can be injected.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideDefaultRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  /**
   * The module is held directly rather than through a Provider, so every call reaches the same
   * module object.
   */
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvideDefaultRenderersFactoryFactory(MediaPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    return provideDefaultRenderersFactory(module, contextProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultRenderersFactoryFactory create(
      MediaPlayerModule module, Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvideDefaultRenderersFactoryFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance when the Context is already at hand; it runs the same null
   * check.
   */
  public static DefaultRenderersFactory provideDefaultRenderersFactory(MediaPlayerModule instance,
      Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultRenderersFactory(context));
  }
}
