/*
 * Creates an AudioManager around the DefaultTrackSelector that its provider returns; each get()
 * builds a new AudioManager, and newInstance does the same from a selector the caller already
 * holds.
 */
package io.norvaza.core.player.managers;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioManager_Factory implements Factory<AudioManager> {
  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  public AudioManager_Factory(Provider<DefaultTrackSelector> trackSelectorProvider) {
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public AudioManager get() {
    // The selector is fetched on each call, not when the factory is constructed.
    return newInstance(trackSelectorProvider.get());
  }

  public static AudioManager_Factory create(Provider<DefaultTrackSelector> trackSelectorProvider) {
    return new AudioManager_Factory(trackSelectorProvider);
  }

  public static AudioManager newInstance(DefaultTrackSelector trackSelector) {
    return new AudioManager(trackSelector);
  }
}
