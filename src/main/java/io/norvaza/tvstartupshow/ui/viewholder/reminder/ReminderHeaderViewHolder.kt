/*
 * Binds a date header row in the reminder list: a ReminderDate item's start time is formatted by
 * TimeUtils.getTodayDateString and shown in date_text.
 */
package io.norvaza.tvstartupshow.ui.viewholder.reminder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.tvstartupshow.R

class ReminderHeaderViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : ReminderViewHolder(R.layout.reminder_header_item, inflater, parent) {

    override fun update(
        item: ReminderWithDateUIModel,
        onClick: (ReminderWithDateUIModel) -> Unit,
        onLongClick: (ReminderWithDateUIModel) -> Unit
    ) {
        (item as? ReminderWithDateUIModel.ReminderDate)?.let { reminderDate ->
            itemView.run {

                findViewById<TextView>(R.id.date_text).text =
                    TimeUtils.getTodayDateString(this.context, reminderDate.startTime)

            }
        }
    }
}
