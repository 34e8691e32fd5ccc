/*
 * Toggles a sport event's favorite state: the view model is told first, then the adapter row is
 * flipped and redrawn, and a snack bar reports the change.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity

internal class SportEventFavoriteAction(
    private val fragment: RecentFragment,
    private val item: Identifiable,
    private val sportEventsAdapter: AbsSimpleAdapter<Identifiable, *>?
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        // The cast throws ClassCastException unless item is a SportEvent, and at this point
        // isFavorite still holds the old value.
        fragment.favoriteSportEventViewModel.toggleFavorite(item as SportEvent)

        // With a null adapter the flag is never flipped here, so the snack bar below gets the old
        // value, for example true instead of false.
        sportEventsAdapter?.apply {
            val event = item as SportEvent
            event.isFavorite = !event.isFavorite
            updateItem(item)
        }

        fragment.showFavoriteSnackBar(item as SportEvent)
    }
}
