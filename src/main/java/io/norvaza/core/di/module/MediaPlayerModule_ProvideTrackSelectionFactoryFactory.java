/*
 * Supplies an ExoPlayer AdaptiveTrackSelection.Factory straight from
 * MediaPlayerModule.provideTrackSelectionFactory, with no inputs. The factory keeps only the
 * module, so get() simply calls it again each time.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaPlayerModule_ProvideTrackSelectionFactoryFactory implements Factory<AdaptiveTrackSelection.Factory> {
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideTrackSelectionFactoryFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public AdaptiveTrackSelection.Factory get() {
    return provideTrackSelectionFactory(module);
  }

  public static MediaPlayerModule_ProvideTrackSelectionFactoryFactory create(MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideTrackSelectionFactoryFactory(module);
  }

  /**
   * Adaptive selections pick among a group's tracks from estimated bandwidth. A null from the
   * module throws NullPointerException.
   */
  public static AdaptiveTrackSelection.Factory provideTrackSelectionFactory(MediaPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSelectionFactory());
  }
}
