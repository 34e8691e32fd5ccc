/*
 * Handles a click on a favorite item by first recording which section row held it and then opening
 * or playing it. For each item type, the section title string locates the row index in the
 * fragment's section adapter. The grid's view holder at that index is then looked up, and the
 * index and holder are stored together as lastClickedRow. Live TV also saves the channel's
 * position in the fragment's buffer and plays the row's channel list starting there.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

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
import io.norvaza.tvstartupshow.ui.viewholder.AllFavoriteViewHolder
import io.norvaza.tvstartupshow.ui.widget.RecentVerticalGridView

internal class AllFavoriteItemClick(
    private val item: Identifiable,
    private val fragment: AllFavoriteFragment
) : (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        /** Save position menu in item clicked before goto**/
        when (item) {
            is Movie -> {
                // Rows are found by their localized section title, so these strings must match the
                // titles the adapter was filled with.
                val lastClickedRow = fragment.sectionAdapter.findRequiredRowIndex(
                    fragment.getString(R.string.button_movies)
                )
                // The holder is null when the row is off screen or is not an
                // AllFavoriteViewHolder, and then lastClickedRow keeps its old value. view!!
                // throws if the fragment's view is gone.
                val lastClickedViewHolder =
                    fragment.view!!
                        .findViewById<RecentVerticalGridView>(R.id.favorite_recycler_view)
                        .findViewHolderForAdapterPosition(lastClickedRow) as? AllFavoriteViewHolder
                lastClickedViewHolder?.let { viewHolder ->
                    fragment.sectionAdapter.lastClickedRow = Pair(lastClickedRow, viewHolder)
                }

                NavigationUtils.gotoMovie(activity, (item as Movie))
            }

            is TvShow -> {
                val lastClickedRow = fragment.sectionAdapter.findRequiredRowIndex(
                    fragment.getString(R.string.button_tv_shows)
                )
                val lastClickedViewHolder =
                    fragment.view!!
                        .findViewById<RecentVerticalGridView>(R.id.favorite_recycler_view)
                        .findViewHolderForAdapterPosition(lastClickedRow) as? AllFavoriteViewHolder
                lastClickedViewHolder?.let { viewHolder ->
                    fragment.sectionAdapter.lastClickedRow = Pair(lastClickedRow, viewHolder)
                }
                NavigationUtils.gotoTvShow(activity, (item as TvShow))
            }

            is SportEvent -> {
                val lastClickedRow = fragment.sectionAdapter.findRequiredRowIndex(
                    fragment.getString(R.string.button_sport_events)
                )
                val lastClickedViewHolder =
                    fragment.view!!
                        .findViewById<RecentVerticalGridView>(R.id.favorite_recycler_view)
                        .findViewHolderForAdapterPosition(lastClickedRow) as? AllFavoriteViewHolder

                lastClickedViewHolder?.let { viewHolder ->
                    fragment.sectionAdapter.lastClickedRow = Pair(lastClickedRow, viewHolder)
                }

                // Sport events go straight to the player rather than through NavigationUtils like
                // movies and shows.
                PlayerUtils.play(
                    activity,
                    (item as SportEvent)
                )
            }

            is LiveTv -> {
                val lastClickedRow = fragment.sectionAdapter.findRequiredRowIndex(
                    fragment.getString(R.string.button_livetv)
                )
                val lastClickedViewHolder =
                    fragment.view!!
                        .findViewById<RecentVerticalGridView>(R.id.favorite_recycler_view)
                        .findViewHolderForAdapterPosition(lastClickedRow) as? AllFavoriteViewHolder

                lastClickedViewHolder?.let { viewHolder ->
                    fragment.sectionAdapter.lastClickedRow = Pair(lastClickedRow, viewHolder)
                }
                // The channel list comes from the clicked row's view holder; if no holder was
                // found, channels is null and nothing is saved or played.
                val channels = lastClickedViewHolder?.getLiveTvObject?.invoke()
                // For example, a channel third in the row's list gives position 2, which is saved
                // under ENTER_CHANNEL_POSITION and used as the start index below.
                val position = channels?.indexOf((item as LiveTv))
                if (position != null) {
                    fragment.buffer.save("ENTER_CHANNEL_POSITION", position)
                }
                // The index is looked up again here, and the play object pairs the whole channel
                // list with that start index.
                val liveTvPlayObject: LiveTvPlayObject? =
                    channels?.indexOf((item as LiveTv))?.let {
                        LiveTvPlayObject(
                            channels,
                            it
                        )
                    }
                if (liveTvPlayObject != null) {
                    // Only the live TV branch passes this third argument as true; the other
                    // branches call the two-argument play.
                    PlayerUtils.play(
                        activity,
                        liveTvPlayObject,
                        true
                    )
                }
            }
        }
    }
}
