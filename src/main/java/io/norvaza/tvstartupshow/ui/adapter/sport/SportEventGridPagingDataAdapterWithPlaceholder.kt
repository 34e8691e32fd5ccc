/*
 * Binds paged sport events to grid cells that can show a placeholder. PagingDataAdapter supplies
 * the items, and the constructor-supplied callbacks are exposed through AdapterActions.
 * onBindViewHolder forwards each item, or null for a not-yet-loaded position, to the holder, and
 * attaches listeners only when an item exists. With useDynamicSize set, every created cell has its
 * width adjusted.
 */
package io.norvaza.tvstartupshow.ui.adapter.sport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.ui.adapter.base.AdapterActions
import io.norvaza.tvstartupshow.ui.diffutil.sport.SportEventGridDiffUtil
import io.norvaza.tvstartupshow.ui.viewholder.sport.SportEventGridItemViewHolderWithPlaceholder

class SportEventGridPagingDataAdapterWithPlaceholder(
	diffUtil: DiffUtil.ItemCallback<SportEvent> = SportEventGridDiffUtil(),
	onClick: (item: SportEvent) -> Unit = {},
	onLongClick: (item: SportEvent) -> Unit = {},
	onFocus: (item: SportEvent, removeFocus: Boolean) -> Unit = { _, _ -> },
	private val useDynamicSize: Boolean,
) : PagingDataAdapter<SportEvent, SportEventGridItemViewHolderWithPlaceholder>(diffUtil),
	AdapterActions<SportEvent> {
	// Constructor lambdas are republished as overrides so callers using AdapterActions reach the
	// same handlers.
	override val onClick: (item: SportEvent) -> Unit = onClick
	override val onLongClick: (item: SportEvent) -> Unit = onLongClick
	override val onFocus: (item: SportEvent, removeFocus: Boolean) -> Unit = onFocus

	override fun onBindViewHolder(holder: SportEventGridItemViewHolderWithPlaceholder, position: Int) {
		// getItem can return null while the page holding this position has not loaded.
		val item = getItem(position)
		holder.update(item)
		item?.let {
			holder.setOnClickListener { onClick(it) }
			holder.setOnLongClickListener { onLongClick(it) }
			// The view's hasFocus flag is passed as onFocus's second argument.
			holder.setOnFocusChangedListener { hasFocus -> onFocus(it, hasFocus) }
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): SportEventGridItemViewHolderWithPlaceholder =
		SportEventGridItemViewHolderWithPlaceholder(parent.context, LayoutInflater.from(parent.context), parent).apply {
			// Width adjustment happens once at creation, not per bind.
			if (useDynamicSize) {
				this.setAdjustWidth()
			}
		}
}
