/*
 * Lists seasons for a dropdown and reports taps to onClick with the row's position. Each holder
 * gets selectedItemCallback so it can mark the chosen row.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.tvshow.Season

/**
 * With no callback given, index 0 counts as selected, so the first season shows as chosen.
 */
class SeasonsDropListAdapter(
	private val selectedItemCallback: () -> Int = { FIRST_ELEMENT }
) : AbsSimpleAdapter<Season, SeasonsDropListViewHolder>() {
	var onClick: (position: Int) -> Unit = { }

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): SeasonsDropListViewHolder {
		return SeasonsDropListViewHolder(
			selectedItemCallback,
			LayoutInflater.from(parent.context),
			parent
		)
	}

	override fun onBindViewHolder(holder: SeasonsDropListViewHolder, position: Int) {
		super.onBindViewHolder(holder, position)
		// The click lambda keeps the position captured at this bind.
		holder.onItemClick = { onClick(position) }
	}

	companion object {
		private const val FIRST_ELEMENT = 0
	}
}
