/*
 * Creates an ExoPlayerManager for a SimpleExoPlayer taken from its provider; every get()
 * constructs a new manager, and create and newInstance are the static forms for a provider or for
 * a ready player.
 */
package io.norvaza.core.player.managers;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoPlayerManager_Factory implements Factory<ExoPlayerManager> {
  private final Provider<SimpleExoPlayer> playerProvider;

  public ExoPlayerManager_Factory(Provider<SimpleExoPlayer> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public ExoPlayerManager get() {
    // The player is requested only at this point, when a manager is asked for.
    return newInstance(playerProvider.get());
  }

  public static ExoPlayerManager_Factory create(Provider<SimpleExoPlayer> playerProvider) {
    return new ExoPlayerManager_Factory(playerProvider);
  }

  public static ExoPlayerManager newInstance(SimpleExoPlayer player) {
    return new ExoPlayerManager(player);
  }
}
