/*
 * Binds one live TV category row: a title and a horizontal list whose adapter is built once per
 * holder and reused on every bind. Call update on each bind to swap in the section's channels and
 * callbacks. setFocusedLiveTv marks a channel in that data and scrolls to it. saveViewHolderState
 * and restoreViewHolderState let the owning list keep each row's scroll position as holders are
 * recycled.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvcoreui.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.LiveTvListAdapter
import kotlinx.android.synthetic.main.livetv_section_item_layout.view.*

class LiveTvSectionViewHolder(
	val context: Context,
	inflater: LayoutInflater,
	parent: ViewGroup,
) :
	RecyclerView.ViewHolder(inflater.inflate(R.layout.livetv_section_item_layout, parent, false)) {

	// The first access happens in init, so each holder gets exactly one adapter and later binds
	// only replace its data and listeners.
	private val liveTvListAdapter: LiveTvListAdapter by lazy { LiveTvListAdapter() }

	init {
		itemView.horizontal_grid.apply {
			adapter = liveTvListAdapter
			val spacing = resources.getDimension(R.dimen.padding_normal).toInt()
			// The spacing decoration is added once here; adding it in update would stack another
			// decoration on every rebind.
			addItemDecoration(HorizontalListItemDecoration(spacing))
		}
	}

	fun update(
		section: LiveTvCategoryAndLiveTvs,
		onClick: (LiveTv) -> Unit,
		onLongClick: (LiveTv) -> Unit,
		onFocus: (LiveTv, Boolean) -> Unit,
	) {
		itemView.title_text.text = section.category.category.title
		liveTvListAdapter.apply {
			update(section.items)
			onClickListener = onClick
			onLongClickListener = onLongClick
			onFocusChangedListener = onFocus
		}
	}

	fun setFocusedLiveTv(liveTv: LiveTv?) {
		liveTvListAdapter.focusedLiveTv = liveTv
		// The position is looked up in the adapter's current data, so update with the matching
		// section must run before this call.
		itemView.horizontal_grid?.scrollToPosition(liveTvListAdapter.data.indexOf(liveTv))
	}

	fun saveViewHolderState(): Parcelable? {
		return itemView.horizontal_grid.layoutManager?.onSaveInstanceState()
	}

	fun restoreViewHolderState(state: Parcelable?): Unit? {
		// With no saved state the row animates back to its first item, so a recycled holder does
		// not keep another category's scroll offset.
		return if (state != null) itemView.horizontal_grid.layoutManager?.onRestoreInstanceState(state)
		else scrollToStart()
	}

	private fun scrollToStart() {
		itemView.horizontal_grid.smoothScrollToPosition(0)
	}
}
