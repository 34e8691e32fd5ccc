/*
 * Renders one program row in a player's schedule: title, description, time range, remaining time,
 * progress bar and a live or reminder badge. update does a full bind from a ProgramUi and installs
 * a focus listener that keeps an ended row enabled while focused and recolors its title and time
 * with the brand color. updateInfo refreshes only the time-dependent parts (badge, enabled state,
 * remaining time, progress) without rebinding the texts. setEnabledForProgram forces the enabled
 * state on whenever the item view holds focus.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isEnded
import io.norvaza.core.utils.setImagerResource
import io.norvaza.data.ProgramUi
import io.norvaza.tvcoreui.utils.animateAlpha
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.player_program_item_layout.view.*
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PlayerProgramItemViewHolder(
	inflater: LayoutInflater,
	parent: ViewGroup,
) : AbsSimpleAdapter.ViewHolder<ProgramUi>(R.layout.player_program_item_layout, inflater, parent) {

	private fun getColorStateList(): ColorStateList? {
		return ContextCompat.getColorStateList(itemView.context, R.color.program_text_color)
	}

	override fun update(item: ProgramUi) {

		setEnabledForProgram(item.isEnded.not())

		itemView.program_title.text = item.programTitle

		initProgramDescription(item.programDescription)

		initProgramTime(item.startTime, item.stopTime)

		initLeftTime(item.isLive, item.leftTime)

		initProgressBar(item.isLive, item.leftTimeInPercent)

		// The listener captures this item and is replaced on every bind, so a recycled holder
		// never reacts with a previous program's state.
		itemView.setOnFocusChangeListener { _, hasFocus ->
			setEnabledForProgram(hasFocus || item.isEnded.not())
			onProgramFocus(hasFocus)
		}

		// Live takes priority over reminder, and the fallback uses INVISIBLE rather than GONE so
		// the badge keeps its layout space.
		if (item.isLive)
			setLive()
		else if (item.isReminder)
			setReminder()
		else
			itemView.is_live.visibility = View.INVISIBLE

		// Alpha is reset first so a recycled holder does not show the previous item's panel; an
		// expanded item then fades in from 0 to 1.
		itemView.program_additional_info.alpha = 0f
		if (item.expanded)
			itemView.program_additional_info.animateAlpha(1f)
		itemView.program_additional_info.isVisible = item.expanded
	}

	private fun initProgramTime(startTime: Date?, stopTime: Date?) {
		val start = TimeUtils.getTimeString(startTime)
		val stop = TimeUtils.getTimeString(stopTime)
		itemView.program_time.text =
			itemView.context.getString(
				R.string.program_time_range,
				start, stop
			)
		// time_text_view gets only the start time, while program_time shows the full start-stop
		// range.
		itemView.time_text_view.text = start
	}

	private fun initProgressBar(isLive: Boolean, progressPercentage: Float) {
		itemView.progress_bar.visibility = if (isLive) View.VISIBLE else View.GONE

		itemView.progress_bar.progressColor = itemView.context.getBrandColor()
		// An alpha of 77 out of 255 is about 30% opacity, so the track is a faint version of the
		// brand-colored progress.
		itemView.progress_bar.progressBackgroundColor = ColorUtils.setAlphaComponent(itemView.context.getBrandColor(), 77)
		itemView.progress_bar.progress = progressPercentage
	}

	private fun initLeftTime(isLive: Boolean, leftTime: Long) {
		// inWholeMinutes truncates: 59,999 ms gives 0, so the label is hidden under one full
		// minute even for a live program, though its text is still set.
		val minutes = leftTime.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes
		itemView.left_time.isVisible = (isLive && minutes > 0)
		setLeftTime(leftTime)
	}

	private fun initProgramDescription(programDescription: String?) {
		itemView.program_descritpion.text =
			if (programDescription.isNullOrEmpty())
				itemView.context.getString(R.string.no_info)
			else
				programDescription
	}

	private fun setEnabledForProgram(isEnabled: Boolean) {
		var enabled = isEnabled
		// Focus overrides the argument, so an ended program stays readable while the user is on
		// it.
		if (itemView.isFocused)
			enabled = true

		itemView.time_text_view.isEnabled = enabled
		itemView.program_title.isEnabled = enabled
		itemView.program_descritpion.isEnabled = enabled
		itemView.program_time.isEnabled = enabled
	}

	private fun setLeftTime(programLeft: Long) {
		itemView.left_time.text = itemView.context.getString(R.string.left_time, TimeUtils.getHourMin(programLeft))
	}

	private fun setReminder() {
		itemView.is_live.run {
			setImagerResource(R.drawable.ic_bell_fill_small, R.color.white)
			visibility = View.VISIBLE
		}
	}

	private fun setLive() {
		itemView.is_live.run {
			setImageResource(R.drawable.ic_sensors)
			ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.getBrandColor()))
			visibility = View.VISIBLE
		}
	}

	private fun onProgramFocus(hasFocus: Boolean) {
		val list: ColorStateList? = if (hasFocus) {
			ColorStateList.valueOf(itemView.context.getBrandColor())
		} else {
			getColorStateList()
		}

		itemView.time_text_view.setTextColor(list)
		itemView.program_title.setTextColor(list)
	}

	fun updateInfo(isReminder: Boolean, isLive: Boolean, isEnded: Boolean, leftTime: Long, leftTimeInPercent: Float) {
		when {
			// Unlike update, here an ended program hides the badge even when isLive is also true.
			isEnded -> itemView.is_live.visibility = View.INVISIBLE
			isLive -> setLive()
			isReminder -> setReminder()
			else -> itemView.is_live.visibility = View.INVISIBLE
		}

		setEnabledForProgram(isEnded.not())

		initLeftTime(isLive, leftTime)

		// Only the bar's visibility and value change here; its colors stay as set in update.
		itemView.progress_bar.isVisible = isLive
		itemView.progress_bar.progress = leftTimeInPercent
	}
}
