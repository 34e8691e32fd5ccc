/*
 * Builds PlayerManager objects for Dagger: the six providers are stored at construction, and each
 * get() pulls one value from every provider and passes them, in constructor order, to newInstance,
 * which calls the PlayerManager constructor. create is the static entry point that wraps the
 * providers, and newInstance serves callers that already hold the six values. Every get() makes a
 * fresh PlayerManager; whether the managers and utils inside it are shared between calls depends
 * on what their providers return.
 */
package io.norvaza.core.player;

import android.content.Context;

import dagger.internal.Factory;

import io.norvaza.core.player.managers.AudioManager;
import io.norvaza.core.player.managers.ExoPlayerManager;
import io.norvaza.core.player.managers.SubtitlesManager;
import io.norvaza.core.player.utils.MediaSourceUtils;
import io.norvaza.core.player.utils.SubtitleSourceUtils;

import javax.inject.Provider;

public final class PlayerManager_Factory implements Factory<PlayerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayerManager> exoPlayerManagerProvider;

  private final Provider<SubtitlesManager> subtitlesManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<MediaSourceUtils> mediaSourceUtilsProvider;

  private final Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider;

  /**
   * Keeps the providers without calling them, so no dependency is built until get() runs.
   */
  public PlayerManager_Factory(Provider<Context> contextProvider,
      Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<MediaSourceUtils> mediaSourceUtilsProvider,
      Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider) {
    this.contextProvider = contextProvider;
    this.exoPlayerManagerProvider = exoPlayerManagerProvider;
    this.subtitlesManagerProvider = subtitlesManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.mediaSourceUtilsProvider = mediaSourceUtilsProvider;
    this.subtitleSourceUtilsProvider = subtitleSourceUtilsProvider;
  }

  @Override
  public PlayerManager get() {
    // The argument order must match newInstance's parameters; Context and the five helpers all
    // have distinct types, so a swap would not compile.
    return newInstance(contextProvider.get(), exoPlayerManagerProvider.get(), subtitlesManagerProvider.get(), audioManagerProvider.get(), mediaSourceUtilsProvider.get(), subtitleSourceUtilsProvider.get());
  }

  public static PlayerManager_Factory create(Provider<Context> contextProvider,
      Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<MediaSourceUtils> mediaSourceUtilsProvider,
      Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider) {
    return new PlayerManager_Factory(contextProvider, exoPlayerManagerProvider, subtitlesManagerProvider, audioManagerProvider, mediaSourceUtilsProvider, subtitleSourceUtilsProvider);
  }

  /**
   * Serves callers that already hold the dependencies; it adds nothing to the plain constructor
   * call.
   */
  public static PlayerManager newInstance(Context context, ExoPlayerManager exoPlayerManager,
      SubtitlesManager subtitlesManager, AudioManager audioManager,
      MediaSourceUtils mediaSourceUtils, SubtitleSourceUtils subtitleSourceUtils) {
    return new PlayerManager(context, exoPlayerManager, subtitlesManager, audioManager, mediaSourceUtils, subtitleSourceUtils);
  }
}
