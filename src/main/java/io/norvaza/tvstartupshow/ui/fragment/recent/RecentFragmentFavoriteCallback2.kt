/*
 * Toggles favorite on one recent TvShow, only inside the fragment's ifNetworkConnected block. The
 * item must be a TvShow, or the cast throws ClassCastException.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import kotlin.jvm.internal.Lambda

internal class RecentFragmentFavoriteCallback2(
    val fragment: RecentFragment,
    val item: Identifiable,
    val tvShowsAdapter: AbsSimpleAdapter<Identifiable, *>?
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.ifNetworkConnected {
            fragment.favoriteTvShowViewModel.toggleFavorite(item as TvShow)
            // Without an adapter, only the view model and snackbar run. With one, the flag is
            // flipped locally first (true becomes false) so updateItem redraws the row in its new
            // state, and the snackbar then sees the flipped item.
            tvShowsAdapter?.let {
                (item as TvShow).isFavorite = !(item.isFavorite)
                tvShowsAdapter.updateItem(item)
            }
            fragment.showFavoriteSnackBar(item)
        }
    }
}
