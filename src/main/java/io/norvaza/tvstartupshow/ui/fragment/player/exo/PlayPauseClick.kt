/*
 * Play/pause button handler that picks an action from the player's state and then updates the play
 * button icon to match playWhenReady.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View
import android.widget.ImageView

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

import io.norvaza.tvstartupshow.R

class PlayPauseClick(
        private val player: Player,
        private val fragment: AbsExoPlayerFragment,
        private val playerView: PlayerView
) : (View) -> Unit {
    override fun invoke(it: View) {
        // An ended player is seeked to position 0 and resumed, so pressing play after the end
        // restarts from the start instead of pausing.
        if (player.playbackState == Player.STATE_ENDED) {
            fragment.playerViewModel.seekTo(0)
            fragment.playerViewModel.resume()
        } else if (player.playWhenReady)
            fragment.playerViewModel.pause()
        else
            fragment.playerViewModel.resume()

        // The icon is set from playWhenReady as read after the view model call, not before it.
        playerView.findViewById<ImageView>(R.id.play_img)
                .let { with(fragment) { it.toggleIcon(player.playWhenReady) } }
    }
}
