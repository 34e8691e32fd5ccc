/*
 * Dispatches a click on a recent item by its runtime type: Movie and TvShow open their detail
 * screens, SportEvent starts playback directly, and LiveTv plays the channels of its row starting
 * at the clicked one. Each branch first resolves the item's section row from its title string. It
 * records that row with its view holder as last clicked when the holder is found, and saves the
 * focus position before leaving the screen.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.viewholder.RecentSectionViewHolder
import io.norvaza.tvstartupshow.ui.widget.RecentVerticalGridView
import kotlin.jvm.internal.Lambda

internal class RecentFragmentOnItemClick1(
    val item: Identifiable,
    val fragment: RecentFragment
) : Lambda<Unit>(1), (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        // There is no else branch, so items of any other type do nothing, not even saving focus.
        when (item) {
            is Movie -> {
                // The section title string becomes an adapter position; that same index feeds the
                // view holder lookup, the last-clicked pair and saveFocusPosition.
                val rowIndex = fragment.sectionAdapter.findRequiredRowIndex(fragment.getString(R.string.button_movies))
                // The holder is null when that row is not laid out, or when it is another holder
                // type because of the as? cast.
                val sectionViewHolder = fragment.requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view).findViewHolderForAdapterPosition(rowIndex) as? RecentSectionViewHolder
                // Only a found holder is stored as last clicked; focus is saved either way.
                sectionViewHolder?.let {
                    fragment.sectionAdapter.setLastClickedRow(Pair(rowIndex, sectionViewHolder))
                }
                fragment.saveFocusPosition(rowIndex)
                NavigationUtils.gotoMovie(activity, item)
            }
            is TvShow -> {
                val rowIndex = fragment.sectionAdapter.findRequiredRowIndex(fragment.getString(R.string.button_tv_shows))
                val sectionViewHolder = fragment.requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view).findViewHolderForAdapterPosition(rowIndex) as? RecentSectionViewHolder
                sectionViewHolder?.let {
                    fragment.sectionAdapter.setLastClickedRow(Pair(rowIndex, sectionViewHolder))
                }
                fragment.saveFocusPosition(rowIndex)
                NavigationUtils.gotoTvShow(activity, item)
            }
            is SportEvent -> {
                val rowIndex = fragment.sectionAdapter.findRequiredRowIndex(fragment.getString(R.string.button_sport_events))
                val sectionViewHolder = fragment.requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view).findViewHolderForAdapterPosition(rowIndex) as? RecentSectionViewHolder
                sectionViewHolder?.let {
                    fragment.sectionAdapter.setLastClickedRow(Pair(rowIndex, sectionViewHolder))
                }
                fragment.saveFocusPosition(rowIndex)
                // Sport events skip a details screen and go straight to the player.
                PlayerUtils.play(activity, item)
            }
            is LiveTv -> {
                val rowIndex = fragment.sectionAdapter.findRequiredRowIndex(fragment.getString(R.string.button_livetv))
                val sectionViewHolder = fragment.requireView().findViewById<RecentVerticalGridView>(R.id.recent_recycler_view).findViewHolderForAdapterPosition(rowIndex) as? RecentSectionViewHolder
                sectionViewHolder?.let {
                    fragment.sectionAdapter.setLastClickedRow(Pair(rowIndex, sectionViewHolder))
                }
                fragment.saveFocusPosition(rowIndex)
                // Play the whole live TV row, starting at the clicked channel
                val recyclerView = fragment.findRequiredRowRecyclerView(rowIndex)
                // Requires the row's adapter to be an AbsSimpleAdapter whose items are all LiveTv;
                // nothing plays when the row is not laid out.
                val data = (recyclerView?.adapter as? AbsSimpleAdapter<*, *>)?.data as? List<LiveTv> ?: return
                // indexOf gives the start position, e.g. the third channel in the row yields 2; an
                // item missing from the list yields -1, which is passed on as is.
                val playObject = LiveTvPlayObject(data, data.indexOf(item))
                PlayerUtils.play(activity, playObject, true)
            }
        }
    }
}
