/*
 * Agree callback that asks the player view model to replay, always passing false.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import io.norvaza.core.viewmodel.player.PlayerViewModel

class OnAgreeReplay(private val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.replay(false)
    }
}
