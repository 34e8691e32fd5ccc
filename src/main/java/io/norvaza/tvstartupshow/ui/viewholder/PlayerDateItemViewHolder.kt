/*
 * Shows one date in a player's date list, prefixing today's date with the localized "today" label
 * and disabling the text for any date that is not after the current moment.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.player_date_item_layout.view.*
import java.util.Calendar
import java.util.Date

class PlayerDateItemViewHolder(
	inflater: LayoutInflater,
	parent: ViewGroup,
) :
	AbsSimpleAdapter.ViewHolder<Date>(R.layout.player_date_item_layout, inflater, parent) {

	override fun update(item: Date) {

		// after() is strict, so a date equal to the current instant counts as past and its text is
		// disabled.
		val isInPast = item.after(Calendar.getInstance().time) == false

		itemView.time_text_view.text =
			if (DateUtils.isToday(item.time)) {
				itemView.context.getString(R.string.today) + ", " + TimeUtils.getDateString2(item)
			} else {
				TimeUtils.getDateString2(item)
			}

		itemView.time_text_view.isEnabled = isInPast.not()
	}
}
