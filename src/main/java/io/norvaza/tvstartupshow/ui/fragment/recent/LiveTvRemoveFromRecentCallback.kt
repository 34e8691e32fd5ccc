/*
 * Defers a LiveTvRemoveFromRecentAction: invoking the callback builds the action with the same
 * item, adapter and row index and passes it to the fragment's ifNetworkConnected, without removing
 * anything itself.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.ifNetworkConnected

internal class LiveTvRemoveFromRecentCallback(
    private val fragment: RecentFragment,
    private val item: Identifiable,
    private val liveTvsAdapter: AbsSimpleAdapter<Identifiable, *>?,
    private val rowIndex: Int
) : (() -> Unit) {
    override fun invoke() {
        fragment.ifNetworkConnected(
            LiveTvRemoveFromRecentAction(fragment, item, liveTvsAdapter, rowIndex)
        )
    }
}
