package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.lifecycle.ViewModelProvider

class PlayerViewModelFactoryProvider(
        private val fragment: AbsExoPlayerFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Same app factory as ErrorViewModelFactoryProvider, read when invoked.
        return fragment.appViewModelFactory
    }
}
