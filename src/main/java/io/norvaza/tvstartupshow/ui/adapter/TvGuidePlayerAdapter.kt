/*
 * Shows a list of programs with a date header placed before each program whose day, as formatted
 * by TimeUtils.getDateString, differs from the last header's day, and lets each row be expanded or
 * collapsed by a click. The expanded flag is kept in a map keyed by start time in milliseconds, so
 * submitData can copy it onto freshly submitted ProgramUi objects before handing them to the base
 * class. submitData also keeps its own header-interleaved copy of the list, which the payload bind
 * path uses to find a row's program by position. Payloads of type ReminderItemPayloads.UpdateInfo
 * refresh only a row's reminder, live and progress info, while binds without payloads go to the
 * base adapter.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsHeaderAdapter
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.ProgramUi
import io.norvaza.tvstartupshow.ui.diffutil.DateDiffUtilItemCallback
import io.norvaza.tvstartupshow.ui.diffutil.PlayerProgramDiffUtilItemCallback
import io.norvaza.tvstartupshow.ui.diffutil.ReminderItemPayloads
import io.norvaza.tvstartupshow.ui.viewholder.PlayerDateItemViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.PlayerProgramItemViewHolder
import java.util.Date

class TvGuidePlayerAdapter : AbsHeaderAdapter<ProgramUi, Date, PlayerProgramItemViewHolder, PlayerDateItemViewHolder>(
    PlayerProgramDiffUtilItemCallback(),
    DateDiffUtilItemCallback
) {
    /**
     * Keyed by startTime.time, so programs with no start time are never stored and always come
     * back collapsed, and programs sharing a start time share one entry.
     */
    private val expands: MutableMap<Long, Boolean> = mutableMapOf()
    /**
     * Rebuilt only in submitData, and read only by getProgramUi.
     */
    private val currentItems: MutableList<AdapterItem> = mutableListOf()

    override fun createItemViewHolder(parent: ViewGroup): PlayerProgramItemViewHolder =
        PlayerProgramItemViewHolder(LayoutInflater.from(parent.context), parent)

    override fun createHeaderViewHolder(parent: ViewGroup): PlayerDateItemViewHolder =
        PlayerDateItemViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindItemViewHolder(holder: PlayerProgramItemViewHolder, position: Int, data: ProgramUi) {
        super.onBindItemViewHolder(holder, position, data)
        // The lambda captures this bind's data and position, and toggleAdditionalLayout redraws
        // that position.
        holder.setOnClickListener { toggleAdditionalLayout(data, position) }
    }

    override fun onBindViewHolder(
        holder: AbsSimpleAdapter.ViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is applied in order; any other payload type, or a holder that is not a
            // program row, is skipped.
            payloads.forEach { payload ->
                if (payload is ReminderItemPayloads.UpdateInfo && holder is PlayerProgramItemViewHolder) {
                    updateItemViewHolder(holder, position) {
                        holder.updateInfo(
                            payload.isReminder,
                            payload.isLive,
                            payload.isEnded,
                            payload.leftTime,
                            payload.leftTimeInPercent,
                        )
                    }
                }
            }
        }
    }

    private fun updateItemViewHolder(holder: PlayerProgramItemViewHolder, position: Int, payloadAction: () -> Unit) {
        // A position that holds a header in currentItems returns here, and the payload is dropped.
        val programUi = getProgramUi(position) ?: return

        // This path never reaches onBindItemViewHolder, so the click and long-click listeners are
        // attached here instead, using the program looked up from currentItems.
        holder.setOnClickListener { toggleAdditionalLayout(programUi, position) }
        holder.setOnLongClickListener { onLongClick(programUi) }
        payloadAction()
    }

    /**
     * Example: programs at day A 10:00, day A 12:00 and day B 09:00 give [header A, A10, A12,
     * header B, B09], and dropping the first header leaves [A10, A12, header B, B09]. A program
     * with no start time adds no header and leaves time unchanged.
     */
    override fun getListWithHeaders(data: List<ProgramUi>): List<AdapterItem> {
        var time: Date? = null
        val result = mutableListOf<AdapterItem>()
        data.forEach { programUi ->
            val newDate = programUi.startTime

            // Dates are compared as date strings, so different times on the same day share one
            // header.
            if (newDate != null && TimeUtils.getDateString(newDate) != TimeUtils.getDateString(time)) {
                time = newDate
                result += AdapterItem.HeaderItem(newDate)
            }
            result += AdapterItem.ContentItem(programUi)
        }
        // The leading item (the first header) is not shown
        return result.also { if (it.isNotEmpty() && it[0] !is AdapterItem.ContentItem<*>) it.removeAt(0) }
    }

    override fun submitData(data: List<ProgramUi>, commitCallback: (() -> Unit)?) {
        // The expanded state is restored before super.submitData so the base adapter receives the
        // items with the right flag.
        data.forEach { programUi ->
            programUi.expanded = expands[programUi.startTime?.time] ?: false
        }
        super.submitData(data, commitCallback)
        currentItems.setAll(getListWithHeaders(data))
    }

    private fun toggleAdditionalLayout(programUi: ProgramUi, position: Int) {
        // The state is flipped on the object and also stored in the map, so it survives the next
        // submitData.
        programUi.expanded = !programUi.expanded
        setExpand(programUi.startTime, programUi.expanded)
        notifyItemChanged(position)
    }

    private fun setExpand(startTime: Date?, expand: Boolean) {
        // With no start time the method returns early and nothing is stored.
        expands[startTime?.time ?: return] = expand
    }

    private fun getProgramUi(position: Int): ProgramUi? {
        // Returns null when the position holds a header.
        return (currentItems[position] as? AdapterItem.ContentItem<*>)?.data as? ProgramUi
    }
}
