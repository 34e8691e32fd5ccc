/*
 * Creates SubtitlesManager objects on a DefaultTrackSelector from its provider, the same input
 * AudioManager_Factory takes; whether both managers end up on one selector depends on what that
 * provider returns.
 */
package io.norvaza.core.player.managers;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitlesManager_Factory implements Factory<SubtitlesManager> {
  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  public SubtitlesManager_Factory(Provider<DefaultTrackSelector> trackSelectorProvider) {
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public SubtitlesManager get() {
    // Each call builds a new SubtitlesManager, and the provider is consulted only at this point.
    return newInstance(trackSelectorProvider.get());
  }

  public static SubtitlesManager_Factory create(
      Provider<DefaultTrackSelector> trackSelectorProvider) {
    return new SubtitlesManager_Factory(trackSelectorProvider);
  }

  public static SubtitlesManager newInstance(DefaultTrackSelector trackSelector) {
    return new SubtitlesManager(trackSelector);
  }
}
