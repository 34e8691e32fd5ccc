package io.norvaza.core.player;

import com.google.android.exoplayer2.Player;

import java.util.List;

/**
 * Playback and subtitle controls of the ExoPlayer screens. Subtitle indexes count the player's
 * subtitle tracks from 0; getSubtitlesIndex is the choice shown, where 0 means disabled.
 */
public interface IExoPlayerController {
  void resume();

  void pause();

  void forward(long mills);

  void rewind(long mills);

  void seekTo(long position);

  Player getPlayer();

  List<String> getSubtitles();

  int getSubtitlesIndex();

  void enableSubtitles(int index);

  void disableSubtitles();
}
