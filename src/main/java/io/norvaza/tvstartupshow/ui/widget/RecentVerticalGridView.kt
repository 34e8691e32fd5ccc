package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.norvaza.tvcoreui.widget.gridview.BaseVerticalGridView
import io.norvaza.tvstartupshow.R

/**
 * [VerticalGridView] to accommodate the default focus functionality
 * This view allows the [focusedView] to get focus, whenever there's an attempt to traverse
 * from any other [View] to its top.
 */
class RecentVerticalGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseVerticalGridView(context, attrs, defStyleAttr) {
    var focusedView: View? = null

    init {
        // Falls back to offset 0 when context is null.
        windowAlignmentOffset = context?.resources?.getInteger(R.integer.cool_offset_175) ?: 0
        // Disabling the percent makes alignment use only the fixed offset.
        windowAlignmentOffsetPercent = WINDOW_ALIGN_OFFSET_PERCENT_DISABLED
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        return when (direction) {
            // While set, every upward search goes to focusedView, including row-to-row moves
            // inside the grid. Null restores the default search.
            FOCUS_UP -> focusedView ?: super.focusSearch(focused, direction)
            else -> super.focusSearch(focused, direction)
        }
    }
}
