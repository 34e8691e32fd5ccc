/*
 * Gives vertical-list items fixed top, bottom, left and right offsets. The adapter's first item
 * uses spaceFirstTop instead of spaceTop, and its last item uses spaceLastBottom instead of
 * spaceBottom; every argument defaults to zero.
 */
package io.norvaza.tvcoreui.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class VerticalListItemDecoration(private val spaceTop: Int = 0,
                                      private val spaceBottom: Int = 0,
                                      private val spaceStart: Int = 0,
                                      private val spaceEnd: Int = 0,
                                      private val spaceFirstTop: Int = 0,
                                      private val spaceLastBottom: Int = 0)
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {

        outRect.run {
            top = if (parent.getChildAdapterPosition(view) == 0) {
                spaceFirstTop
            } else {
                spaceTop
            }
            // With a null adapter the right side is null and never matches, so spaceBottom is
            // used; with 5 items, only position 4 gets spaceLastBottom.
            bottom = if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount?.minus(1)) {
                spaceLastBottom
            } else {
                spaceBottom
            }
            left = spaceStart
            right = spaceEnd
        }
    }
}
