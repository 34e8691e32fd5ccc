/*
 * Shows one category section, a title above a horizontal grid of its LiveTv channels. The grid's
 * adapter is made once per holder and attached in init. On each bind, update passes in the
 * section's items and the click, long-click and focus callbacks. The owner can save and restore
 * each section's scroll state, and can ask the grid to mark a focused channel and scroll to it.
 */
package io.norvaza.tvfakescreen.ui.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvcoreui.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvcoreui.widget.CoolScrollHorizontalGridView
import io.norvaza.tvfakescreen.R
import io.norvaza.tvfakescreen.ui.adapter.LinkLiveTvListAdapter

@SuppressLint("NonConstantResourceId")
class LinkLiveTvSectionViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.fake_livetv_section_item_layout, parent, false)) {

    private val liveTvListAdapter by lazy { LinkLiveTvListAdapter() }

    init {
        val recyclerView = itemView.findViewById<CoolScrollHorizontalGridView>(R.id.horizontal_grid)
        recyclerView.adapter = liveTvListAdapter
        val paddingSize = recyclerView.resources.getDimension(R.dimen.padding_normal).toInt()
        // This is added once in init, since adding it in update would stack more spacing on every
        // rebind.
        recyclerView.addItemDecoration(HorizontalListItemDecoration(paddingSize))
    }

    fun update(
        section: LiveTvCategoryAndLiveTvs,
        onClick: (item: LiveTv) -> Unit,
        onLongClick: (item: LiveTv) -> Unit,
        onFocus: (item: LiveTv, hasFocus: Boolean) -> Unit) {
        itemView.findViewById<MaterialTextView>(R.id.title_text).text = section.category.category.title

        liveTvListAdapter.apply {
            update(section.items)
            onClickListener = onClick
            onLongClickListener = onLongClick
            onFocusChangedListener = onFocus
        }
    }

    fun setFocusedLiveTv(liveTv: LiveTv?) {
        liveTvListAdapter.setFocusedLiveTv(liveTv)
        itemView.findViewById<CoolScrollHorizontalGridView>(R.id.horizontal_grid)?.apply {
            // indexOf looks at the adapter's current data, so update must have run for this
            // section first.
            scrollToPosition(liveTvListAdapter.data.indexOf(liveTv))
        }
    }

    fun saveViewHolderState(): Parcelable? {
        val horizontalGrid = itemView.findViewById<CoolScrollHorizontalGridView>(R.id.horizontal_grid)
        // Returns null when the grid has no layout manager.
        return horizontalGrid.layoutManager?.onSaveInstanceState()
    }

    fun restoreViewHolderState(state: Parcelable?): Unit? {
        return if (state != null) {
            itemView.findViewById<CoolScrollHorizontalGridView>(R.id.horizontal_grid)
                    .layoutManager?.onRestoreInstanceState(state)
        } else {
            // With no saved state, scroll back to the first item so a reused holder does not keep
            // another section's position.
            scrollToStart()
        }
    }

    private fun scrollToStart() {
        itemView.findViewById<CoolScrollHorizontalGridView>(R.id.horizontal_grid)
            .smoothScrollToPosition(0)
    }


}
