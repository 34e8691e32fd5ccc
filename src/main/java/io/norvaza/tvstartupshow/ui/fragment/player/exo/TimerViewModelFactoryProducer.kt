/*
 * Returns the fragment's appViewModelFactory each time it is invoked, reading the property at call
 * time rather than at construction.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import androidx.lifecycle.ViewModelProvider

internal class TimerViewModelFactoryProducer(
    private val fragment: AbsExoPlayerFragment
) : (() -> ViewModelProvider.Factory) {

    override fun invoke() = fragment.appViewModelFactory
}
