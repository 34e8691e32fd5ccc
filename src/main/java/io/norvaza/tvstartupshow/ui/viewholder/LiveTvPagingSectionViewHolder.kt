/*
 * Hosts one horizontally scrolling row of live TV channels under a category title. The grid is
 * configured once in init. Each update builds a fresh LiveTvPagingAdapter from the click,
 * long-click, focus and buffer callbacks and attaches it to the grid. It then hands the adapter
 * and the category's PagingData flow to onCategoryLoaded, which does the loading. updateFocus
 * later moves the grid's selection by the gap between two positions stored in a LifecycleBuffer.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvcoreui.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvcoreui.widget.CoolScrollHorizontalGridView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.disableJumpsOnBackScroll
import io.norvaza.tvstartupshow.ui.increasePrefetchItemCount
import io.norvaza.tvstartupshow.ui.adapter.live.LiveTvPagingAdapter

import kotlinx.coroutines.flow.Flow

class LiveTvPagingSectionViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.livetv_section_item_layout, parent, false)) {

    companion object {
        private const val OFFSET_PERCENT = .5f
        private const val POSITIVE_SIGN = 1
        private const val NEGATIVE_SIGN = -1
    }

    /**
     * Replaced on every update call; reading it before the first update throws.
     */
    private lateinit var adapter: LiveTvPagingAdapter

    init {
        with(itemView.findViewById<CoolScrollHorizontalGridView>(R.id.horizontal_grid)) {
            increasePrefetchItemCount()
            disableJumpsOnBackScroll()
            setOffsetPercent(OFFSET_PERCENT)
            addItemDecoration(
                HorizontalListItemDecoration(resources.getDimensionPixelSize(R.dimen.default_margin_small))
            )
        }
    }

    fun update(
        category: PagingCategory<LiveTv>,
        onCategoryItemClick: (Pair<List<LiveTv>, Int>) -> Unit,
        onLongClick: (LiveTv) -> Unit,
        onFocus: (LiveTv, Boolean) -> Unit,
        bufferCallback: () -> Unit,
        onCategoryLoaded: (LiveTvPagingAdapter, Flow<PagingData<LiveTv>>) -> Unit
    ) {
        adapter = LiveTvPagingAdapter(
            onCategoryItemClick = onCategoryItemClick,
            onLongClick = onLongClick,
            onFocus = onFocus,
            bufferCallback = bufferCallback
        )

        with(itemView) {
            findViewById<MaterialTextView>(R.id.title_text).text = category.category.title

            with(findViewById<CoolScrollHorizontalGridView>(R.id.horizontal_grid)) {
                // Qualified because inside with(grid) a bare adapter means the grid's own adapter
                // property.
                adapter = this@LiveTvPagingSectionViewHolder.adapter
            }

            onCategoryLoaded.invoke(adapter, category.dataFlow)
        }
    }

    fun updateFocus(buffer: LifecycleBuffer) {
        val targetPosition = buffer.get("ENTER_CHANNEL_POSITION") as? Int ?: 0
        // Defaulting to targetPosition makes the step zero when no current position was stored.
        val currentPosition = buffer.get("LIVE_TV_CHANNEL_POSITION") as? Int ?: targetPosition
        // The selection moves opposite to the difference. Target 5 and current 2 give step 3 with
        // NEGATIVE_SIGN, so a selection at 7 becomes 4. Target 2 and current 5 move the selection
        // forward by 3.
        if (targetPosition >= currentPosition) {
            scrollToPosition(targetPosition - currentPosition, NEGATIVE_SIGN)
        } else {
            scrollToPosition(currentPosition - targetPosition, POSITIVE_SIGN)
        }
    }

    private fun scrollToPosition(step: Int, sign: Int) {
        val currentPosition = itemView.findViewById<CoolScrollHorizontalGridView?>(R.id.horizontal_grid)?.selectedPosition ?: 0
        // The new index is the grid's current selection plus step times sign, with no clamping to
        // the item count; if the grid is not found, nothing is written.
        itemView.findViewById<CoolScrollHorizontalGridView?>(R.id.horizontal_grid)?.selectedPosition = currentPosition + step * sign
    }
}
