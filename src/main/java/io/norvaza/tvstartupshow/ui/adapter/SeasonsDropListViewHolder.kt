/*
 * Binds one dropdown row: it sets the season label, marks the row selected when its adapter
 * position equals selectedItemCallback, and sends clicks to onItemClick.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.tvstartupshow.R

class SeasonsDropListViewHolder(
	private val selectedItemCallback: () -> Int,
	inflater: LayoutInflater,
	parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<Season>(
	R.layout.link_season_item_layout,
	inflater,
	parent
) {
	var onItemClick: () -> Unit = {}

	override fun update(item: Season) {
		with(itemView.findViewById<MaterialTextView>(R.id.link_season_item_text)) {
			text = resources.getString(R.string.season_dropdown, item.title)
			// The callback is called again on every bind, so the mark follows its current value
			// and not one fixed when the holder was made.
			isSelected = bindingAdapterPosition == selectedItemCallback()
			if (isSelected) {
				// Focus moves to the selected row whenever that row is bound.
				requestFocus()
			}
			setOnClickListener { onItemClick() }
		}
	}
}
