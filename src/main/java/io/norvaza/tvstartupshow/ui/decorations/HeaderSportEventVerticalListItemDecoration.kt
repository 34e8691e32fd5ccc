/*
 * Replaces the top spacing of sport event header rows in a vertical RecyclerView list. The base
 * vertical decoration computes all offsets first, and this class then overrides only the top of
 * header rows.
 */
package io.norvaza.tvstartupshow.ui.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.ui.viewholder.sport.SportEventHeaderViewHolder

class HeaderSportEventVerticalListItemDecoration(
    spaceTop: Int = 0,
    spaceBottom: Int = 0,
    spaceStart: Int = 0,
    spaceEnd: Int = 0,
    spaceFirstTop: Int = 0,
    spaceLastBottom: Int = 0,
    private val spaceHeaderTop: Int = 0
): VerticalListItemDecoration(
    spaceTop,
    spaceBottom,
    spaceStart,
    spaceEnd,
    spaceFirstTop,
    spaceLastBottom
) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Only an exact SportEventHeaderViewHolder class match counts, so subclasses keep the base
        // offsets. A header at adapter position 0 gets top 0, even over spaceFirstTop. Other
        // headers get spaceHeaderTop instead of the base value, not added to it. For example, with
        // spaceTop 8 and spaceHeaderTop 24, a header at position 3 ends up with top 24.
        if (parent.getChildViewHolder(view)::class == SportEventHeaderViewHolder::class) {
            outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else spaceHeaderTop
        }
    }
}
