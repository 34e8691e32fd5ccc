/*
 * Toggles favorite on one recent Movie, only inside the fragment's ifNetworkConnected block. The
 * item must be a Movie, or the cast throws ClassCastException.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import kotlin.jvm.internal.Lambda

internal class RecentFragmentFavoriteCallback1(
    val fragment: RecentFragment,
    val item: Identifiable,
    val moviesAdapter: AbsSimpleAdapter<Identifiable, *>?
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.ifNetworkConnected {
            fragment.favoriteMovieViewModel.toggleFavorite(item as Movie)
            // Without an adapter, only the view model and snackbar run. With one, the flag is
            // flipped locally first (false becomes true) so updateItem redraws the row in its new
            // state, and the snackbar then sees the flipped item.
            moviesAdapter?.let {
                (item as Movie).isFavorite = !(item.isFavorite)
                moviesAdapter.updateItem(item)
            }
            fragment.showFavoriteSnackBar(item)
        }
    }
}
