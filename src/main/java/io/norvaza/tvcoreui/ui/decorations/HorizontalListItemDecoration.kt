/*
 * Supplies spacing for horizontal-list items: each item gets a leading gap, except the adapter's
 * first item, plus a trailing gap and fixed top and bottom gaps. getItemOffsets asks getStartSpace
 * for the leading gap and uses getSpace to swap the leading and trailing sides when the view's
 * context is right-to-left.
 */
package io.norvaza.tvcoreui.ui.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.isRtl

class HorizontalListItemDecoration : RecyclerView.ItemDecoration {

    private val spaceStart: Int
    private val spaceEnd: Int
    private val spaceTop: Int
    private val spaceBottom: Int

    /**
     * The one-argument form sets only the leading gap and leaves trailing, top and bottom at zero,
     * so 16 gives every item except the first a left offset of 16 in left-to-right layouts.
     */
    constructor(spaceHorizontal: Int) {
        spaceStart = spaceHorizontal
        spaceEnd = 0
        spaceTop = 0
        spaceBottom = 0
    }

    constructor(spaceStart: Int,
                spaceEnd: Int,
                spaceTop: Int = 0,
                spaceBottom: Int = 0) {
        this.spaceStart = spaceStart
        this.spaceEnd = spaceEnd
        this.spaceTop = spaceTop
        this.spaceBottom = spaceBottom
    }

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        // Left and right are mirrored for right-to-left: with start 16 and end 4, a non-first item
        // gets left 4 and right 16.
        outRect.left = getSpace(view.context, getStartSpace(view, parent), spaceEnd)
        outRect.right = getSpace(view.context, spaceEnd, getStartSpace(view, parent))
        outRect.top = spaceTop
        outRect.bottom = spaceBottom
    }

    private fun getSpace(context: Context,
                         expectedSpace: Int,
                         rtlSpace: Int): Int {
        return if (context.isRtl()) {
            rtlSpace
        } else {
            expectedSpace
        }
    }

    private fun getStartSpace(view: View,
                              parent: RecyclerView): Int {
        // A view without an adapter position returns -1 here, so it is treated as non-first and
        // gets spaceStart.
        return if (parent.getChildAdapterPosition(view) == 0) {
            0
        } else {
            spaceStart
        }
    }
}
