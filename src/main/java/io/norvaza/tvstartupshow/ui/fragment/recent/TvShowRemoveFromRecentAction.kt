/*
 * Removes one TV show from the recent list: the view model drops it by id, the adapter drops its
 * row, a delete snack bar is shown, and the fragment checks whether the row is now empty.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.R

internal class TvShowRemoveFromRecentAction(
    private val fragment: RecentFragment,
    private val item: Identifiable,
    private val tvShowsAdapter: AbsSimpleAdapter<Identifiable, *>?,
    private val rowIndex: Int
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        fragment.recentTvShowViewModel.removeRecentTvShow(item.id)
        tvShowsAdapter?.removeItem(item)
        fragment.getString(R.string.tv_show_removed_from_recent).apply {
            fragment.showDeleteSnackBar(this)
        }

        // This runs after removeItem, so checkIfEmpty sees the adapter without this show; rowIndex
        // is the value fixed when the action was built.
        tvShowsAdapter?.apply {
            fragment.checkIfEmpty(this, rowIndex)
        }
    }
}
