/*
 * Shows a user's upcoming reminders grouped under date headers, using two row kinds: reminder rows
 * and header rows. transformAndSubmitList builds the flat list, and getItemViewType and
 * onCreateViewHolder then pick a holder type from each element's class. Click and long-click
 * callbacks are handed to every holder on each bind, while the focus callback only reaches
 * reminder rows. A partial bind with a true payload refreshes a reminder row's status without
 * rebinding it.
 */
package io.norvaza.tvstartupshow.ui.adapter.reminder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.data.ReminderWithDateUIModel.ReminderDate
import io.norvaza.data.ReminderWithDateUIModel.ReminderUi
import io.norvaza.tvstartupshow.ui.diffutil.reminder.ReminderDiffUtil
import io.norvaza.tvstartupshow.ui.viewholder.reminder.ReminderHeaderViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.reminder.ReminderUIViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.reminder.ReminderViewHolder
import java.util.Date

/**
 * The adapter used to display the reminders in the List.
 *
 */
class ReminderAdapter() : ListAdapter<ReminderWithDateUIModel, ReminderViewHolder>(ReminderDiffUtil()) {
	/**
	 * Callbacks default to no-ops and are read at bind time, so set them before items are bound or
	 * already bound rows keep the old ones.
	 */
	var onFocusChanged: (item: ReminderWithDateUIModel) -> Unit = {}
	var onItemClick: (item: ReminderWithDateUIModel) -> Unit = {}
	var onItemLongClick: (item: ReminderWithDateUIModel) -> Unit = {}

	companion object {
		private const val REMINDER_UI_VIEW_TYPE = 0
		private const val REMINDER_DATE_VIEW_TYPE = 1
	}

	/**
	 * Any view type other than REMINDER_UI_VIEW_TYPE gets a header holder.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		if (viewType == REMINDER_UI_VIEW_TYPE) {
			ReminderUIViewHolder(LayoutInflater.from(parent.context), parent)
		} else {
			ReminderHeaderViewHolder(LayoutInflater.from(parent.context), parent)
		}

	/**
	 * Each full bind reassigns the listeners, so a recycled holder never keeps callbacks from an
	 * earlier item.
	 */
	override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
		val item = getItem(position)
		holder.update(item, onItemClick, onItemLongClick)

		if (holder is ReminderUIViewHolder) {
			holder.onFocus = onFocusChanged
		}
	}

	/**
	 * An empty payload list falls back to a full bind. A first payload of true only refreshes
	 * status. Any other payload leaves the row unchanged.
	 */
	override fun onBindViewHolder(
		holder: ReminderViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
		if (payloads.isEmpty()) {
			super.onBindViewHolder(holder, position, payloads)
		} else if (payloads.first() == true) {
			(holder as? ReminderUIViewHolder)?.updateStatus()
		}
	}

	/**
	 * ReminderUi maps to 0, and every other model maps to 1.
	 */
	override fun getItemViewType(position: Int) =
		if (getItem(position) is ReminderUi) {
			REMINDER_UI_VIEW_TYPE
		} else {
			REMINDER_DATE_VIEW_TYPE
		}

	/**
	 * Transforms and then submits the list to display in the List
	 *
	 * @param reminders the current reminders saved by the user
	 */
	fun transformAndSubmitList(reminders: List<ReminderUi>) {
		val reminderOutput = mutableListOf<ReminderWithDateUIModel>()
		val reminderDates = mutableListOf<ReminderDate>()
		val currentTime = System.currentTimeMillis()

		// A null stopTime counts as 0, so such reminders are dropped. A stopTime equal to the
		// current time is kept.
		val futureReminders = reminders.filter { it.stopTime?.time ?: 0L >= currentTime }
		futureReminders.forEach loop@{
			// Reminders without a startTime create no header.
			val startTime = it.startTime ?: return@loop
			val date = ReminderDate(startTime)
			// Duplicates are detected through ReminderDate equality, so each distinct date is
			// added once.
			if (date !in reminderDates) {
				reminderDates += date
			}
		}

		// Sort the reminder dates based on the date
		reminderDates.sortBy { it.startTime }

		// The output alternates each header with the reminders that match it, for example [date A,
		// r1, r2, date B, r3].
		reminderDates.forEach { date ->
			reminderOutput += date


			// Search for all the reminders that have the same date
			val remindersByDate = futureReminders.filter {
				// A reminder with no startTime is compared as if it started now.
				ReminderDate(it.startTime ?: Date()) == date
			}
			reminderOutput.addAll(remindersByDate)
		}

		// submitList diffs against the current list using ReminderDiffUtil.
		submitList(reminderOutput)
	}
}
