/*
 * Builds one horizontal row of a home screen, used for the movie, TV show, sport event or live TV
 * list. The constructor inflates the row layout and sets up its grid once. Each update call builds
 * a new paging adapter, reshapes the row, attaches the adapter and passes it with the data flow to
 * `onDataLoaded`, so the caller feeds the data. The `checkIf...WillBeEmpty` and `getLiveTvObject`
 * lambdas are replaced on each update so they read the adapter that update created. `updateFocus`
 * moves the grid by the gap between two positions kept in a `LifecycleBuffer`.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.BaseGridView
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.setNewMarginBottom
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.tvcoreui.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvcoreui.widget.CoolScrollHorizontalGridView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.disableJumpsOnBackScroll
import io.norvaza.tvstartupshow.ui.increasePrefetchItemCount
import io.norvaza.tvstartupshow.ui.resetSectionList
import io.norvaza.tvstartupshow.ui.adapter.card.CardViewablePagingDataAdapterWithPlaceholder
import io.norvaza.tvstartupshow.ui.adapter.live.LiveTvPagingAdapter
import io.norvaza.tvstartupshow.ui.adapter.sport.SportEventGridPagingDataAdapterWithPlaceholder

import kotlinx.coroutines.flow.Flow

class AllFavoriteViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.home_section_item_layout, parent, false)) {
    /**
     * Runs once per holder, so the item decoration is added a single time even when the update
     * methods are called again and again on the same row.
     */
    init {
        with(
            itemView.findViewById<CoolScrollHorizontalGridView>(
                R.id.recycler_view
            )
        ) {
            // The decoration spacing is the `padding_normal` dimension, rounded toward zero to
            // whole pixels.
            val padding =
                this.resources.getDimension(R.dimen.padding_normal).toInt()
            val divider =
                HorizontalListItemDecoration(
                    padding
                )
            (this as BaseGridView).increasePrefetchItemCount()
            (this as BaseGridView).disableJumpsOnBackScroll()
            addItemDecoration(divider)
        }
    }

    /**
     * Until `updateLiveTv` runs this gives an empty list; afterwards it returns the items the live
     * TV adapter has loaded so far.
     */
    var getLiveTvObject: () -> List<LiveTv> = { listOf() }
    /**
     * These four checks report false until their matching update runs. After that they count a row
     * as empty when its adapter holds exactly one item.
     */
    var checkIfMovieWillBeEmpty: () -> Boolean = { false }
    var checkIfTvShowWillBeEmpty: () -> Boolean = { false }
    var checkIfSportEventWillBeEmpty: () -> Boolean = { false }
    var checkIfLiveTvWillBeEmpty: () -> Boolean = { false }

    fun updateMovie(
        title: String,
        data: Flow<PagingData<Movie>>,
        onClick: (Movie) -> Unit,
        onLongClick: (Movie) -> Unit,
        onFocus: (Movie, Boolean) -> Unit,
        onDataLoaded: (CardViewablePagingDataAdapterWithPlaceholder<Movie>, Flow<PagingData<Movie>>) -> Unit,
    ) = with(itemView) {
        visibility = View.VISIBLE

        val adapter = CardViewablePagingDataAdapterWithPlaceholder<Movie>(
                onClick = onClick,
                onLongClick = onLongClick,
                onFocus = onFocus
            )
        // Clears any padding left on the row by a different section type that used this holder
        // before.
        setPaddingRelative(0, 0, 0, 0)
        findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).resetSectionList()
        // The lambda keeps a reference to the adapter, so it reads the item count when it is
        // called, not when it is set.
        checkIfMovieWillBeEmpty = {
            adapter.itemCount == 1
        }
        findViewById<TextView>(R.id.title_text).text = title
        findViewById<CoolScrollHorizontalGridView>(
            R.id.recycler_view
        ).adapter = adapter
        // The adapter is already attached to the grid at this point, so data the caller submits
        // here is shown right away.
        onDataLoaded(adapter, data)
    }

    fun updateTvShow(
        title: String,
        data: Flow<PagingData<TvShow>>,
        onClick: (TvShow) -> Unit,
        onLongClick: (TvShow) -> Unit,
        onFocus: (TvShow, Boolean) -> Unit,
        onDataLoaded: (CardViewablePagingDataAdapterWithPlaceholder<TvShow>, Flow<PagingData<TvShow>>) -> Unit,
    ) = with(itemView) {
        visibility = View.VISIBLE

        val adapter = CardViewablePagingDataAdapterWithPlaceholder<TvShow>(
            onClick = onClick,
            onLongClick = onLongClick,
            onFocus = onFocus
        )

        findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).resetSectionList()
        // Top padding comes from `live_tv_grid_end_width` and bottom padding from
        // `side_bar_icon_size`; start and end stay 0.
        setPaddingRelative(
            0,
            this.getDimension(
                R.dimen.live_tv_grid_end_width
            ),
            0,
            this.getDimension(
                R.dimen.side_bar_icon_size
            )
        )

        checkIfTvShowWillBeEmpty = {
            adapter.itemCount == 1
        }
        findViewById<TextView>(R.id.title_text).text = title
        findViewById<CoolScrollHorizontalGridView>(
            R.id.recycler_view
        ).adapter = adapter

        onDataLoaded(adapter, data)
    }

    fun updateSportEvent(
        title: String,
        data: Flow<PagingData<SportEvent>>,
        onItemClick: (SportEvent) -> Unit,
        onItemLongClick: (SportEvent) -> Unit,
        onFocus: (SportEvent, Boolean) -> Unit,
        onDataLoaded: (SportEventGridPagingDataAdapterWithPlaceholder, Flow<PagingData<SportEvent>>) -> Unit,
    ) = with(itemView) {
        // `useDynamicSize = false` is passed as a fixed setting here; the sport row does not set
        // `visibility` the way the other updates do.
        val adapter = SportEventGridPagingDataAdapterWithPlaceholder(
            onClick = onItemClick,
            onLongClick = onItemLongClick,
            onFocus = onFocus,
            useDynamicSize = false
        )

        findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).resetSectionList()
        with(findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view)) {
            // The new height is written into the grid's existing layout params and stays there for
            // later updates of this holder.
            layoutParams = layoutParams.apply {
                this.height = itemView.getDimension(R.dimen.recent_live_section_height)
            }
            setCoolOffset(
                this.resources.getInteger(R.integer.cool_offset_120)
            )
            // The sport row uses the same fixed `cool_offset_120` offset and 0.5 offset percent as
            // the live TV row.
            setOffsetPercent(0.5f)
        }
        setPaddingRelative(
            0,
            0,
            0,
            this.getDimension(
                R.dimen.side_bar_icon_size
            )
        )

        checkIfSportEventWillBeEmpty = {
            adapter.itemCount == 1
        }
        findViewById<TextView>(R.id.title_text).text = title
        findViewById<CoolScrollHorizontalGridView>(
            R.id.recycler_view
        ).adapter = adapter

        onDataLoaded(adapter, data)
    }

    fun updateLiveTv(
        title: String,
        data: Flow<PagingData<LiveTv>>,
        onItemClick: (LiveTv) -> Unit,
        onLongClick: (LiveTv) -> Unit,
        onFocus: (LiveTv, Boolean) -> Unit,
        onDataLoaded: (LiveTvPagingAdapter, Flow<PagingData<LiveTv>>) -> Unit,
    ) = with(itemView) {
        visibility = View.VISIBLE

        val adapter = LiveTvPagingAdapter(
            adjustWidth = false,
            onClick = onItemClick,
            onLongClick = onLongClick,
            onFocus = onFocus,
        )

        // Unlike the other updates, this one does not call `resetSectionList` before attaching the
        // new adapter.
        with(findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view)) {
            layoutParams = layoutParams.apply {
                this.height = itemView.getDimension(R.dimen.recent_live_section_height)
            }
            setCoolOffset(
                this.resources.getInteger(R.integer.cool_offset_120)
            )
            setOffsetPercent(0.5f)
            // Only the live TV section sets this bottom margin; the other updates set it back.
            setNewMarginBottom(itemView.getDimension(R.dimen.programguide_item_padding))
        }

        checkIfLiveTvWillBeEmpty = {
            adapter.itemCount == 1
        }

        findViewById<TextView>(R.id.title_text).text = title
        findViewById<CoolScrollHorizontalGridView>(
            R.id.recycler_view
        ).adapter = adapter
        // `snapshot().items` holds only the items loaded at call time, not placeholders, so the
        // list can be shorter than the full channel count.
        getLiveTvObject = {
            adapter.snapshot().items
        }
        // The caller is expected to collect `data` into this adapter; nothing in this holder
        // collects the flow.
        onDataLoaded(adapter, data)
    }


    // Scrolls the list by the distance between the entered and the last remembered channel position
    fun updateFocus(buffer: LifecycleBuffer) {
        // If the key is missing or its value is not an `Int`, the entered position falls back to
        // 0.
        val selectedPositionValue = buffer.get(
            "ENTER_CHANNEL_POSITION") as? Int ?: 0

        // Without a stored previous position the entered position is used, so the difference is 0
        // and the list stays where it is.
        val prevPosition = buffer.get(
            "LIVE_TV_CHANNEL_POSITION") as? Int ?: selectedPositionValue

        // Example: entered 5 and previous 2 give an amount of 3 with sign -1, so a grid at
        // position 10 goes to 7. Entered 2 and previous 5 give 3 with sign +1, so it goes to 13.
        if(selectedPositionValue >= prevPosition) {
            val scrollAmount = selectedPositionValue - prevPosition
            scrollToPosition(scrollAmount, NEGATIVE_SIGN)
        } else {
            val scrollAmount = prevPosition - selectedPositionValue
            scrollToPosition(scrollAmount, POSITIVE_SIGN)
        }
    }

    private fun scrollToPosition(scrollAmount: Int, sign: Int) {
        // The target is the grid's current `selectedPosition` (or 0 if the view is not found) plus
        // `scrollAmount` times `sign`; it is not clamped to the item range here.
        val position = (itemView.findViewById<CoolScrollHorizontalGridView>(
            R.id.recycler_view
        )?.selectedPosition ?: 0) + scrollAmount * sign

        itemView.findViewById<CoolScrollHorizontalGridView>(
            R.id.recycler_view
        )?.scrollToPosition(position)
    }


    companion object {
        /**
         * The two sign constants turn the unsigned distance from `updateFocus` into a backward or
         * forward move.
         */
        private const val NEGATIVE_SIGN = -1
        private const val POSITIVE_SIGN = 1
        private const val OFFSET_PERCENT = 0.5f
    }

}
