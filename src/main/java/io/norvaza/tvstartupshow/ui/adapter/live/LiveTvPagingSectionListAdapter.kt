/*
 * Shows one row per paging category of live TV items, each rendered by a
 * LiveTvPagingSectionViewHolder. The click, focus and load callbacks stored here are passed to
 * every holder when it is bound. Calling update replaces the rows and rebinds all of them.
 */
package io.norvaza.tvstartupshow.ui.adapter.live

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvstartupshow.ui.adapter.base.ITvSectionListAdapter
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvPagingSectionViewHolder

import kotlinx.coroutines.flow.Flow

class LiveTvPagingSectionListAdapter(private val buffer: LifecycleBuffer)
    : RecyclerView.Adapter<LiveTvPagingSectionViewHolder>()
    , ITvSectionListAdapter<LiveTv> {

    /* variables */

    private val dataList: MutableList<PagingCategory<LiveTv>> = mutableListOf()

    /* public variables */

    override var onClick          : (LiveTv) -> Unit = {}
    override var onLongClick      : (LiveTv) -> Unit = {}
    override var onFocus          : (LiveTv, Boolean) -> Unit = { _, _ -> }
    var onCategoryItemClick       : ((Pair<List<LiveTv>, Int>)) -> Unit = {}
    /**
     * Set these callbacks before rows are bound, since each bind passes their current values.
     */
    var onCategoryLoaded          : (LiveTvPagingAdapter, Flow<PagingData<LiveTv>>) -> Unit = { _, _  -> }

    /**
     * Returns the backing list itself typed as read-only, so callers see the contents set by later
     * update calls.
     */
    val data: List<PagingCategory<LiveTv>> get() = dataList

    /* public methods */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvPagingSectionViewHolder {
        return LiveTvPagingSectionViewHolder(parent.context, LayoutInflater.from(parent.context), parent=parent)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The buffer lambda looks up dataList[position] when invoked, not at bind time, then stores
     * that category's title under "FOCUS_CATEGORY_NAME".
     */
    override fun onBindViewHolder(holder: LiveTvPagingSectionViewHolder, position: Int) {
        holder.update(
            category      = dataList[position]
            , onCategoryItemClick = onCategoryItemClick
            , onLongClick = onLongClick
            , onFocus     = onFocus
            , bufferCallback = { buffer.save("FOCUS_CATEGORY_NAME", dataList[position].category.title) }
            , onCategoryLoaded = onCategoryLoaded
        )
    }

    /**
     * Replaces the contents and rebinds every row without diffing; an empty list clears all rows.
     */
    override fun update(data: List<PagingCategory<LiveTv>>) {
        dataList.setAll(data)
        notifyDataSetChanged()
    }
}
