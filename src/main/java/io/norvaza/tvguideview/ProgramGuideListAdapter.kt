/*
 * Adapter for one channel's row. The channel id is fixed when the adapter is built, and the cell
 * count and schedules come from the manager by that id. Cells are text views built in code, with
 * rounded backgrounds that take the brand colour when focused. At bind each cell gets a width from
 * its schedule's start and end times, and its tap, long press and focus go to the holder, to
 * longClickListener and to focusChangeListener.
 */
package io.norvaza.tvguideview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.textAppearance
import io.norvaza.tvguideview.utils.DrawableUtils
import io.norvaza.tvguideview.utils.ProgramGuideUtil

/** The programme cells of one channel's row, each as wide as its duration. */
class ProgramGuideListAdapter<T>(
    private val programTextAppearance: Int,
    private val programGuideHolder: ProgramGuideHolder<T>,
    private val position: Int,
    private val longClickListener: (program: ProgramGuideSchedule) -> Unit,
    private val focusChangeListener: View.OnFocusChangeListener
) : RecyclerView.Adapter<ProgramGuideListAdapter.ProgramViewHolder>() {

    /**
     * A getter, so each read goes back to the holder's current manager.
     */
    private val manager get() = programGuideHolder.programGuideManager
    // the channel of the row when it is bound: a row moved since (a sort) keeps its adapter
    private val channelId = manager.getChannel(position)?.id

    /**
     * A row with no channel has no cells.
     */
    override fun getItemCount(): Int = channelId?.let { manager.getSchedulesCount(it) } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val context = parent.context
        val cell = MaterialTextView(context).apply {
            // The width 0 is a placeholder; the width is set at bind from the schedule.
            layoutParams = RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL or Gravity.START
            maxLines = 2
            isFocusable = true
            textAppearance(programTextAppearance)
            // The corner radius doubles as the horizontal padding, so the text clears the rounded
            // corners.
            val padding = resources.getDimensionPixelSize(R.dimen.default_rounded_corner)
            setPaddingRelative(padding, 0, padding, 0)
            background = DrawableUtils.getBackground(
                backgroundColor = ContextCompat.getColor(context, R.color.dark_gray),
                backgroundFocusedColor = context.getBrandColor(),
                cornerRadius = resources.getDimension(R.dimen.default_rounded_corner)
            )
        }
        return ProgramViewHolder(cell)
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        // Binding is skipped when the row has no channel.
        val schedule = manager.getScheduleForChannelIdAndIndex(channelId ?: return, position)
        val cell = holder.itemView as MaterialTextView
        cell.layoutParams.width = ProgramGuideUtil.convertMillisToPixel(schedule.startsAtMillis, schedule.endsAtMillis)
        // displayTitle comes first, then the programme title; when both are null the cell shows no
        // text.
        cell.text = schedule.displayTitle ?: schedule.program?.title
        // findLiveProgram in ProgramGuideGridView finds the cell by this tag.
        cell.setTag(R.id.row, schedule)
        cell.setOnClickListener { programGuideHolder.onScheduleClickedInternal(schedule) }
        // Returning true consumes the long press, so no click follows it.
        cell.setOnLongClickListener {
            longClickListener(schedule)
            true
        }
        // The grid hears only about focus gained, while focusChangeListener receives both gain and
        // loss.
        cell.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) programGuideHolder.programGuideGrid.onScheduleSelected(schedule)
            focusChangeListener.onFocusChange(view, hasFocus)
        }
    }

    class ProgramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
