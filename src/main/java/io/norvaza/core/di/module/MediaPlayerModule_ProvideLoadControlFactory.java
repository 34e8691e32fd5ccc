/*
 * Supplies ExoPlayer's LoadControl by calling MediaPlayerModule.provideLoadControl and rejecting a
 * null result.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaPlayerModule_ProvideLoadControlFactory implements Factory<LoadControl> {
  /**
   * Each get() call delegates to this same module object.
   */
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideLoadControlFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    return provideLoadControl(module);
  }

  public static MediaPlayerModule_ProvideLoadControlFactory create(MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideLoadControlFactory(module);
  }

  public static LoadControl provideLoadControl(MediaPlayerModule instance) {
    // A null LoadControl raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLoadControl());
  }
}
