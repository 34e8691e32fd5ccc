/*
 * A vertical grid of channel rows that knows the guide's ProgramGuideManager once initialize has
 * run. It reports focus moves to ChildFocusListener with both the old and the new view.
 * ProgramGuideListAdapter reports a selected schedule to it, and it passes that on to
 * ScheduleSelectionListener. jumpOnChannel and findLiveProgram locate a programme cell by the
 * schedule tagged on it.
 */
package io.norvaza.tvguideview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import io.norvaza.data.entity.livetv.LiveTv

/** The guide's table: one row per channel, each row a horizontal list of its programmes. */
class ProgramGuideGridView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle) {

    interface ChildFocusListener {
        fun onRequestChildFocus(oldChild: View, newChild: View)
    }

    interface ScheduleSelectionListener<T> {
        fun onSelectionChanged(schedule: ProgramGuideSchedule?)
    }

    interface ScheduleClickListener<T> {
        fun onScheduleClicked(schedule: ProgramGuideSchedule)
    }

    /**
     * Null until initialize; until then jumpOnChannel does nothing.
     */
    private var programGuideManager: ProgramGuideManager? = null
    private var childFocusListener: ChildFocusListener? = null
    private var scheduleSelectionListener: ScheduleSelectionListener<T>? = null
    private var keepCurrentProgramFocused = true
    private var focusWrapAround = true

    /** Width in pixels that the fixed channel column covers at the start of the rows. */
    var overlapStart = 0

    fun initialize(programGuideManager: ProgramGuideManager) {
        this.programGuideManager = programGuideManager
    }

    fun setFeatureKeepCurrentProgramFocused(keepCurrentProgramFocused: Boolean) {
        this.keepCurrentProgramFocused = keepCurrentProgramFocused
    }

    fun setFeatureFocusWrapAround(focusWrapAround: Boolean) {
        this.focusWrapAround = focusWrapAround
    }

    fun setChildFocusListener(listener: ChildFocusListener?) {
        childFocusListener = listener
    }

    fun setScheduleSelectionListener(listener: ScheduleSelectionListener<T>?) {
        scheduleSelectionListener = listener
    }

    /**
     * Called by the cell focus listeners in ProgramGuideListAdapter when a cell gains focus.
     */
    internal fun onScheduleSelected(schedule: ProgramGuideSchedule?) {
        scheduleSelectionListener?.onSelectionChanged(schedule)
    }

    override fun requestChildFocus(child: View, focused: View) {
        // The old focus is read before super moves it, so the listener can get both views.
        val oldFocus = findFocus()
        super.requestChildFocus(child, focused)
        // When nothing was focused before, no callback is made.
        if (oldFocus != null) childFocusListener?.onRequestChildFocus(oldFocus, focused)
    }

    /** Scrolls to the channel's row and focuses its current programme. */
    fun jumpOnChannel(liveTv: LiveTv) {
        // Returns when there is no manager or the channel has no index.
        val index = programGuideManager?.getChannelIndex(liveTv.id) ?: return
        // The task runs once the row's view holder exists at that position, so its cells can be
        // searched.
        setSelectedPosition(index, object : androidx.leanback.widget.ViewHolderTask {
            override fun run(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
                val current = programGuideManager?.getCurrentProgram(liveTv.id) ?: return
                findLiveProgram(current)?.requestFocus()
            }
        })
    }

    /** The cell view showing the given schedule, if its row is laid out. */
    fun findLiveProgram(schedule: ProgramGuideSchedule): View? {
        // Only rows and cells that are laid out are searched; anything off screen gives null.
        for (i in 0 until childCount) {
            // Children without a row view are skipped.
            val row = getChildAt(i).findViewById<ProgramGuideRowGridView>(R.id.row) ?: continue
            for (j in 0 until row.childCount) {
                val cell = row.getChildAt(j)
                // Compares with equals against the schedule ProgramGuideListAdapter tagged on the
                // cell at bind.
                if (cell.getTag(R.id.row) == schedule) return cell
            }
        }
        return null
    }
}
