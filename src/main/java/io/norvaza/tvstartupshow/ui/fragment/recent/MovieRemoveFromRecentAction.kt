/*
 * Removes one movie from the recent list: the view model drops it by id, the adapter drops its
 * row, a delete snack bar is shown, and the fragment checks whether the row is now empty.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.R

internal class MovieRemoveFromRecentAction(
    private val fragment: RecentFragment,
    private val item: Identifiable,
    private val moviesAdapter: AbsSimpleAdapter<Identifiable, *>?,
    private val rowIndex: Int
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        fragment.recentMovieViewModel.removeRecentMovie(item.id)
        moviesAdapter?.removeItem(item)
        fragment.getString(R.string.movie_removed_from_recent).apply {
            fragment.showDeleteSnackBar(this)
        }

        // This runs after removeItem, so checkIfEmpty sees the adapter without this movie;
        // rowIndex is the value fixed when the action was built.
        moviesAdapter?.apply {
            fragment.checkIfEmpty(this, rowIndex)
        }
    }
}
