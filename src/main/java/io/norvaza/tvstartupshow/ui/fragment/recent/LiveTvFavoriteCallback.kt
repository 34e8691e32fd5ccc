/*
 * Wraps a LiveTvFavoriteAction in a no-argument callback; invoking it only builds the action and
 * hands it to the fragment's ifNetworkConnected, which receives it as an (AbsActivity) -> Unit.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.ifNetworkConnected

internal class LiveTvFavoriteCallback(
    private val fragment: RecentFragment,
    private val item: Identifiable,
    private val liveTvsAdapter: AbsSimpleAdapter<Identifiable, *>?
) : (() -> Unit) {
    override fun invoke() {
        fragment.ifNetworkConnected(
            LiveTvFavoriteAction(fragment, item, liveTvsAdapter)
        )
    }
}
