/*
 * Click handler that opens the fragment's audio dialog, and only when the player view model
 * reports non-null audio tracks.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View

class AudioTracksClick(
        private val fragment: AbsExoPlayerFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.playerViewModel.audioTracks?.let {
            fragment.showAudioDialog(fragment.playerViewModel)
        }
    }
}
