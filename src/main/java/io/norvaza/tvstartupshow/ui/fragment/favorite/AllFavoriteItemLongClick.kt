/*
 * Handles a long press on a favorite item by flipping its favorite flag through the ViewModel for
 * its type. It then shows a snackbar for the new state and lets the fragment re-check the item's
 * section. Items of any other type skip the toggle and the snackbar but still reach checkSection.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity

internal class AllFavoriteItemLongClick(
    private val item: Identifiable,
    private val fragment: AllFavoriteFragment
) : (AbsActivity) -> Unit {
    override fun invoke(it: AbsActivity) {
        when (item) {
            is Movie -> {
                // reverseFavorite is called separately for the toggle and for the snackbar, so
                // each receives the flipped state of the same item.
                fragment.favoriteMovieViewModel.newToggleFavorite((item as Movie).reverseFavorite())
                fragment.showFavoriteSnackBar((item as Movie).reverseFavorite())
            }
            is TvShow -> {
                fragment.favoriteTvShowViewModel.newToggleFavorite((item as TvShow).reverseFavorite())
                fragment.showFavoriteSnackBar((item as TvShow).reverseFavorite())
            }
            is SportEvent -> {
                fragment.favoriteSportEventViewModel.newToggleFavorite((item as SportEvent).reverseFavorite())
                fragment.showFavoriteSnackBar((item as SportEvent).reverseFavorite())
            }
            is LiveTv -> {
                fragment.favoriteLiveTvViewModel.newToggleFavorite((item as LiveTv).reverseFavorite())
                fragment.showFavoriteSnackBar((item as LiveTv).reverseFavorite())
            }
        }
        // This runs after the toggle is requested, for every item type, including types no branch
        // matched.
        fragment.checkSection(item)
    }
}
