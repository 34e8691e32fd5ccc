/*
 * Shows seasons in a list that highlights one selected row and passes key presses to onKeyListener
 * along with that row's season. Watched changes arrive as a Boolean payload through
 * updateWatchedSeason and update only the icon.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.tvstartupshow.ui.viewholder.SeasonItemViewHolder

class SeasonListAdapter : AbsSimpleAdapter<Season, SeasonItemViewHolder>() {
	var onKeyListener: (data: Season, event: KeyEvent) -> Boolean = { _, _ -> false }
	/**
	 * Each change rebinds both the old and the new row so the highlight moves; negative values
	 * such as NO_POSITION are skipped, so going from 2 to NO_POSITION refreshes only row 2.
	 */
	var selectedIndex = RecyclerView.NO_POSITION
		set(value) {
			val previous = field
			field = value
			if (previous >= 0) {
				notifyItemChanged(previous)
			}
			if (value >= 0) {
				notifyItemChanged(value)
			}
		}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonItemViewHolder {
		return SeasonItemViewHolder(parent.context, LayoutInflater.from(parent.context), parent)
	}

	override fun onBindViewHolder(holder: SeasonItemViewHolder, position: Int) {
		super.onBindViewHolder(holder, position)
		holder.setSelected(position == selectedIndex)
		// The lambda captures position at bind time, and dataList is read at that index when a key
		// event arrives.
		holder.setOnKeyListener { event: KeyEvent -> onKeyListener(dataList[position], event) }
	}

	override fun onBindViewHolder(
		holder: SeasonItemViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
		// Only the first payload is read, and a payload that is not a Boolean leaves the row as it
		// is.
		if (payloads.isNotEmpty()) {
			when (val payload = payloads.first()) {
				is Boolean -> holder.updateWatchedIcon(payload)
			}
		} else {
			super.onBindViewHolder(holder, position, payloads)
		}
	}

	fun updateWatchedSeason(index: Int, looksWatched: Boolean) {
		notifyItemChanged(index, looksWatched)
	}
}
