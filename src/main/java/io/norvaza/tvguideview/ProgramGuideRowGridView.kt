package io.norvaza.tvguideview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.tvguideview.utils.ProgramGuideUtil

/** One channel's row of programme cells, scrolled together with the time row. */
class ProgramGuideRowGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var programGuideHolder: ProgramGuideHolder<*>? = null
    private var channel: ProgramGuideChannel? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        itemAnimator = null
    }

    fun setProgramGuideFragment(programGuideHolder: ProgramGuideHolder<*>) {
        this.programGuideHolder = programGuideHolder
    }

    fun setChannel(channel: ProgramGuideChannel) {
        this.channel = channel
    }

    /** Scrolls the row to the given pixel offset from the start of the table. */
    fun resetScroll(scrollOffset: Int) {
        val manager = programGuideHolder?.programGuideManager ?: return
        val schedules = channel?.let { manager.getSchedules(it.id) } ?: return
        var start = 0
        schedules.forEachIndexed { index, schedule ->
            val width = ProgramGuideUtil.convertMillisToPixel(schedule.startsAtMillis, schedule.endsAtMillis)
            if (scrollOffset < start + width || index == schedules.lastIndex) {
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, start - scrollOffset)
                return
            }
            start += width
        }
    }

    /** Keeps the title of a cell that starts before the visible area readable at its visible start. */
    fun updateChildVisibleArea() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val hidden = (-child.left).coerceIn(0, child.width)
            child.setPaddingRelative(hidden + child.paddingEnd, child.paddingTop, child.paddingEnd, child.paddingBottom)
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        updateChildVisibleArea()
    }
}
