/*
 * Diffs program rows for a RecyclerView. Rows match by id, and their contents are compared field
 * by field. When any of the reminder, live or remaining-time fields differ, a
 * ReminderItemPayloads.UpdateInfo payload lets the bound row update in part instead of rebinding.
 */
package io.norvaza.tvstartupshow.ui.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.core.utils.isEnded
import io.norvaza.data.ProgramUi

class PlayerProgramDiffUtilItemCallback : DiffUtil.ItemCallback<ProgramUi>() {
    override fun areItemsTheSame(oldItem: ProgramUi, newItem: ProgramUi): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ProgramUi, newItem: ProgramUi): Boolean {
        return oldItem.liveTvTitle == newItem.liveTvTitle &&
                oldItem.programTitle == newItem.programTitle &&
                oldItem.startTime == newItem.startTime &&
                oldItem.stopTime == newItem.stopTime &&
                oldItem.isReminder == newItem.isReminder &&
                oldItem.isLive == newItem.isLive &&
                oldItem.leftTime == newItem.leftTime &&
                oldItem.leftTimeInPercent == newItem.leftTimeInPercent
    }

    /**
     * DiffUtil asks for this only for rows with equal ids whose contents differ. If the four state
     * fields match, as when only a title or start time changed, null makes the row rebind in full.
     * Otherwise the payload carries the new values, with isEnded read from the new item through
     * the imported isEnded extension.
     */
    override fun getChangePayload(oldItem: ProgramUi, newItem: ProgramUi): Any? {
        return if (oldItem.isReminder == newItem.isReminder &&
            oldItem.isLive == newItem.isLive &&
            oldItem.leftTime == newItem.leftTime &&
            oldItem.leftTimeInPercent == newItem.leftTimeInPercent
        )
            null
        else ReminderItemPayloads.UpdateInfo(
            isReminder = newItem.isReminder,
            isLive = newItem.isLive,
            isEnded = newItem.isEnded,
            leftTime = newItem.leftTime,
            leftTimeInPercent = newItem.leftTimeInPercent
        )
    }
}
