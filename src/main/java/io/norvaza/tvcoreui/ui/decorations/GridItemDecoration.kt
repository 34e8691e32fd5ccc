/*
 * Splits the gap between columns over neighbouring cells so every cell keeps the same width, and
 * spaces rows apart from the second row on.
 */
package io.norvaza.tvcoreui.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing between the cells of a grid with the given number of columns. */
class GridItemDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // For space 30 and spanCount 3, columns get left/right 0/20, 10/10 and 20/0, so each gap
        // between cells adds up to 30.
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        if (position >= spanCount) outRect.top = space
    }
}
