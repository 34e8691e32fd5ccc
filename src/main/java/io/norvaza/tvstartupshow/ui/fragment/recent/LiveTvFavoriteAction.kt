/*
 * Toggles a live TV item's favorite state: the view model is told first, then the adapter row is
 * flipped and redrawn, and a snack bar reports the change.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity

internal class LiveTvFavoriteAction(
    private val fragment: RecentFragment,
    private val item: Identifiable,
    private val liveTvsAdapter: AbsSimpleAdapter<Identifiable, *>?
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        // The cast throws ClassCastException unless item is a LiveTv, and at this point isFavorite
        // still holds the old value.
        fragment.favoriteLiveTvViewModel.toggleFavorite(item as LiveTv)

        // With a null adapter the flag is never flipped here, so the snack bar below gets the old
        // value.
        liveTvsAdapter?.apply {
            val tv = item as LiveTv
            tv.isFavorite = !tv.isFavorite
            updateItem(item)
        }

        fragment.showFavoriteSnackBar(item as LiveTv)
    }
}
