/*
 * Reads the coolHorizontalOffset attribute and hands it, with a fixed percent, to the leanback
 * window alignment of the horizontal grid, so the focused item is kept at that pixel offset plus
 * that percent of the window width. Both values can be changed later through the two setters.
 */
package io.norvaza.tvcoreui.widget

import android.content.Context
import android.util.AttributeSet
import io.norvaza.tvcoreui.R
import io.norvaza.tvcoreui.widget.gridview.BaseHorizontalGridView

/**
 * Обертка блокировки скроллинг(перемещения) элементов списка в горизонтальном RLV, когда элемент находится
 * в фокусе и списке, больше одного визибл айтема.
 */

class CoolScrollHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHorizontalGridView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Leanback reads the offset percent on a 0 to 100 scale, so 1f means one percent of the
         * window width.
         */
        const val WINDOW_OFFSET_PERCENT = 1f
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CoolScrollHorizontalGridView)
        // Without the attribute the offset is 0, which leaves only the percent in effect.
        val coolOffset = attributes.getInteger(R.styleable.CoolScrollHorizontalGridView_coolHorizontalOffset, 0)

        windowAlignmentOffset = coolOffset
        windowAlignmentOffsetPercent = WINDOW_OFFSET_PERCENT

        attributes.recycle()
    }

    fun setCoolOffset(coolOffset: Int) {
        windowAlignmentOffset = coolOffset
    }

    fun setOffsetPercent(percent: Float) {
        windowAlignmentOffsetPercent = percent
    }
}
