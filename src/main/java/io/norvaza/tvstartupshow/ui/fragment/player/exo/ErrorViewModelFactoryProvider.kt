/*
 * Supplies the fragment's app view model factory, read when called; this is the same factory
 * PlayerViewModelFactoryProvider returns.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.lifecycle.ViewModelProvider

class ErrorViewModelFactoryProvider(
        private val fragment: AbsExoPlayerFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.appViewModelFactory
    }
}
