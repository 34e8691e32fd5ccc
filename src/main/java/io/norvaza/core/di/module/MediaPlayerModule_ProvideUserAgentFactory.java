/*
 * Provides a String built by MediaPlayerModule.provideUserAgent from the Context that get()
 * resolves on each call.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideUserAgentFactory implements Factory<String> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvideUserAgentFactory(MediaPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is resolved at call time, not when the factory is built.
    return provideUserAgent(module, contextProvider.get());
  }

  public static MediaPlayerModule_ProvideUserAgentFactory create(MediaPlayerModule module, Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvideUserAgentFactory(module, contextProvider);
  }

  /**
   * A null from the module throws NullPointerException, so consumers always get a String. Nothing
   * is cached, so each get() builds it again.
   */
  public static String provideUserAgent(MediaPlayerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgent(context));
  }
}
