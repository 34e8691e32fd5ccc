/*
 * Diffs a reminder list that mixes date rows and reminder rows. A date row matches another only
 * when the two are fully equal, and a reminder row matches by id. Rows of different kinds never
 * match, so a kind change at a position shows as a removal plus an insertion.
 */
package io.norvaza.tvstartupshow.ui.diffutil.reminder

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.ReminderWithDateUIModel

class ReminderDiffUtil : DiffUtil.ItemCallback<ReminderWithDateUIModel>() {
    override fun areItemsTheSame(
        oldItem: ReminderWithDateUIModel,
        newItem: ReminderWithDateUIModel,
    ): Boolean =
        if (oldItem is ReminderWithDateUIModel.ReminderDate &&
            newItem is ReminderWithDateUIModel.ReminderDate
        )
            oldItem == newItem
        else if (oldItem is ReminderWithDateUIModel.ReminderUi &&
            newItem is ReminderWithDateUIModel.ReminderUi
        )
            oldItem.id == newItem.id
        else false

    override fun areContentsTheSame(
        oldItem: ReminderWithDateUIModel,
        newItem: ReminderWithDateUIModel,
    ): Boolean =
        if (oldItem is ReminderWithDateUIModel.ReminderDate &&
            newItem is ReminderWithDateUIModel.ReminderDate
        )
            oldItem == newItem
        else if (oldItem is ReminderWithDateUIModel.ReminderUi &&
            newItem is ReminderWithDateUIModel.ReminderUi
        )
            /**
             * Start and stop times are compared by their time values in a null-safe way. Two null
             * times count as equal, while a null time against a set time counts as a change.
             */
            oldItem.id == newItem.id &&
                oldItem.liveTvTitle == newItem.liveTvTitle &&
                oldItem.imageUrl == newItem.imageUrl &&
                oldItem.programTitle == newItem.programTitle &&
                oldItem.programDescription == newItem.programDescription &&
                oldItem.startTime?.time == newItem.startTime?.time &&
                oldItem.stopTime?.time == newItem.stopTime?.time &&
                oldItem.liveTvId == newItem.liveTvId &&
                oldItem.isLive == newItem.isLive
        else false

    // The payload is the new live state, sent only when it changed.
    override fun getChangePayload(
        oldItem: ReminderWithDateUIModel,
        newItem: ReminderWithDateUIModel,
    ): Any? =
        if (oldItem is ReminderWithDateUIModel.ReminderUi &&
            newItem is ReminderWithDateUIModel.ReminderUi
        )
            /**
             * A payload is only requested once the contents differ. If isLive is unchanged, some
             * other field changed, and null then makes the row rebind in full.
             */
            if (oldItem.isLive != newItem.isLive)
                newItem.isLive
            else null
        else null
}
