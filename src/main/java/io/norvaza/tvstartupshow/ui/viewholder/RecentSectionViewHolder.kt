/*
 * Binds one home-screen section row: a title plus a horizontal grid whose adapter and spacing are
 * chosen from the type of the first item in the list. update builds a new adapter on each bind,
 * wires the click, long-click and focus callbacks into it, fills it, and only then attaches it to
 * the grid. changeRow later pushes a new list into whichever adapter is already attached, without
 * touching layout or adapter type. The grid is looked up by id on each use rather than cached, so
 * every step acts on the same child of itemView.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.getDimension
import io.norvaza.core.utils.setNewMarginBottom
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvcoreui.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvcoreui.widget.CoolScrollHorizontalGridView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvstartupshow.ui.adapter.LiveTvListAdapter
import io.norvaza.tvstartupshow.ui.adapter.sport.SportEventListAdapter
import io.norvaza.tvstartupshow.ui.resetSectionList

class RecentSectionViewHolder(
    private val buffer: LifecycleBuffer,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.home_section_item_layout, parent, false)) {
    fun update(
        title: String,
        data: List<Identifiable>,
        onClick: (Identifiable) -> Unit,
        onLongClick: (Identifiable) -> Unit,
        onFocus: (Identifiable, Boolean) -> Unit
    ) {
        val view = itemView
        // An empty list hides the whole row with GONE so it takes no space; the grid and its
        // current adapter are left as they were.
        if (data.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            // A recycled holder may have shown a sport or live row; the branch for this row then
            // sets its own values.
            view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).resetSectionList()
            // Only the first element decides adapter and layout, so a mixed list is rendered with
            // the adapter for data[0]; any type other than Movie, TvShow or SportEvent falls
            // through to the live TV branch.
            val adapter = when (data[0]) {
                is Movie -> {
                    val movieAdapter = CardViewableGridAdapter<Movie>(false, true)
                    // Movie rows clear the padding explicitly, since a recycled holder may still
                    // carry the TvShow or sport padding.
                    view.setPaddingRelative(0, 0, 0, 0)
                    movieAdapter
                }
                is TvShow -> {
                    val tvShowAdapter = CardViewableGridAdapter<TvShow>(false, true)
                    // Arguments are start, top, end, bottom, so a TvShow row gets top padding of
                    // live_tv_grid_end_width and bottom padding of side_bar_icon_size.
                    view.setPaddingRelative(
                        0,
                        view.getDimension(R.dimen.live_tv_grid_end_width),
                        0,
                        view.getDimension(R.dimen.side_bar_icon_size)
                    )
                    tvShowAdapter
                }
                is SportEvent -> {
                    val sportAdapterFilter = SportEventListAdapter(false, isRecent = true)
                    val layoutParam = view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).layoutParams
                    // Sport and live rows share the same grid height, offset resource and
                    // OFFSET_PERCENT; layoutParams is assigned back so the new height takes
                    // effect.
                    layoutParam.height = view.getDimension(R.dimen.recent_live_section_height)
                    view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).layoutParams = layoutParam
                    view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).setCoolOffset(
                        view.resources.getInteger(R.integer.cool_offset_120))
                    view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).setOffsetPercent(OFFSET_PERCENT)
                    view.setPaddingRelative(0, 0, 0, view.getDimension(R.dimen.side_bar_icon_size))
                    sportAdapterFilter
                }
                else -> {
                    val liveAdapter = LiveTvListAdapter(false, buffer)
                    val layoutParam = view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).layoutParams
                    layoutParam.height = view.getDimension(R.dimen.recent_live_section_height)
                    view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).layoutParams = layoutParam
                    view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).setCoolOffset(
                        view.resources.getInteger(R.integer.cool_offset_120))
                    view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).setOffsetPercent(OFFSET_PERCENT)
                    val recyclerView = view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view)
                    // Only live rows set a bottom margin on the grid, and only their adapter
                    // receives the LifecycleBuffer.
                    recyclerView.setNewMarginBottom(view.getDimension(R.dimen.programguide_item_padding))
                    liveAdapter
                }
            }
            // The when yields differing adapter types; this cast lets the Identifiable-typed
            // callbacks and list be assigned below. At runtime it checks only that the adapter is
            // an AbsSimpleAdapter, since the type arguments are erased.
            adapter as AbsSimpleAdapter<Identifiable, *>
            adapter.onClickListener = onClick
            adapter.onLongClickListener = onLongClick
            adapter.onFocusChangedListener = onFocus
            view.findViewById<TextView>(R.id.title_text).text = title
            // The adapter is filled before it is set on the grid further down, so the grid
            // receives an adapter that already holds the data.
            adapter.update(data)
            // Add the spacing decoration only once per recycled view
            if (view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).itemDecorationCount == 0) {
                val padding = itemView.resources.getDimension(R.dimen.default_margin_small).toInt()
                view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view)
                    .addItemDecoration(HorizontalListItemDecoration(padding))
            }
            view.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).adapter = adapter
        }
    }

    /**
     * Precondition: data must not be empty, since data[0] throws on an empty list. Every branch
     * makes the same castAndUpdateData call.
     */
    fun changeRow(data: List<Identifiable>) {
        when (data[0]) {
            is Movie -> {
                castAndUpdateData(data)
            }
            is TvShow -> {
                castAndUpdateData(data)
            }
            is SportEvent -> {
                castAndUpdateData(data)
            }
            else -> {
                castAndUpdateData(data)
            }
        }
    }

    /**
     * The safe cast means nothing happens when no adapter is attached yet; otherwise the list goes
     * to the adapter chosen by the last update, even if data[0] now has another type.
     */
    private fun castAndUpdateData(data: List<Identifiable>) {
        (itemView.findViewById<CoolScrollHorizontalGridView>(R.id.recycler_view).adapter as? AbsSimpleAdapter<Identifiable, AbsSimpleAdapter.ViewHolder<Identifiable>>)?.update(
            data
        )
    }

    companion object {
        /**
         * Passed to setOffsetPercent for both sport and live rows.
         */
        private const val OFFSET_PERCENT = 0.5F
    }
}
