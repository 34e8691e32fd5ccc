/*
 * Keeps its own running total of horizontal scroll by adding each dx that onScrolled reports.
 * scrollTo can then turn an absolute pixel position into a relative scroll. resetScroll jumps to
 * the first item and zeroes the total.
 */
package io.norvaza.tvguideview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The row of time labels above the guide; the programme rows follow its scrolling. */
class ProgramGuideTimelineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /** Pixels scrolled from the start of the table. */
    var currentScrollOffset = 0
        private set

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        isFocusable = false
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        currentScrollOffset += dx
    }

    fun scrollTo(x: Int, smoothScroll: Boolean, interpolator: Interpolator? = null, duration: Int = UNDEFINED_DURATION) {
        val dx = x - currentScrollOffset
        // From offset 300 with x = 450, the row scrolls by 150. Smooth scrolling is used only once
        // the view is laid out; before that the row moves at once.
        if (smoothScroll && isLaidOut) smoothScrollBy(dx, 0, interpolator, duration) else scrollBy(dx, 0)
    }

    fun resetScroll() {
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        // The jump is a relayout, not a scroll by a distance, so the total is zeroed here.
        currentScrollOffset = 0
    }
}
