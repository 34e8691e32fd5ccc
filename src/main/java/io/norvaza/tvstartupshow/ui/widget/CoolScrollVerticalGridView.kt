/*
 * Vertical grid view that places its focused row at a fixed window alignment offset, read at
 * inflation from the CoolScrollVerticalGridView styleable and adjustable later through
 * setCoolOffset.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import io.norvaza.tvcoreui.widget.gridview.BaseVerticalGridView
import io.norvaza.tvstartupshow.R

class CoolScrollVerticalGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseVerticalGridView(context, attrs, defStyleAttr) {

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CoolScrollVerticalGridView)
        // Index 0 of the styleable; 0 when the attribute is absent.
        setWindowAlignmentOffset(typedArray.getInteger(0, 0))
        setWindowAlignmentOffsetPercent(-1F)
        typedArray.recycle()
    }

    /**
     * Setter for the window alignment offset.
     */
    fun setCoolOffset(coolOffset: Int) {
        setWindowAlignmentOffset(coolOffset)
    }

}
