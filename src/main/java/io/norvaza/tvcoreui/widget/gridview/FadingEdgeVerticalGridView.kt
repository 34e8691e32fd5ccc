/*
 * Vertical grid that draws a fading edge at the top only while the first adapter position is not
 * laid out, and at the bottom only while the last one is not. It decides this by reading the
 * layout positions of its first and last attached children.
 */
package io.norvaza.tvcoreui.widget.gridview

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import androidx.leanback.widget.VerticalGridView

/**
 * Позволяет при скролле создавать оверлей, в зависимости от заданных настроек
 * showBottomFading - включает оверлей снизу, пока последний элемент списка не виден
 * showTopFading - включает оверлей сверху, пока первый элемент списка не виден
 * (по умолчанию false, оба включаются при вызове setFadingEdgeLength)
 */

class FadingEdgeVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VerticalGridView(context, attrs, defStyleAttr) {

    /**
     * Both flags start false and are switched on by setFadingEdgeLength, and they can be turned
     * off again afterwards.
     */
    var showTopFading: Boolean = false
    var showBottomFading: Boolean = false
    /**
     * The length stays null until setFadingEdgeLength is called. While it is null, the default
     * strengths of the view are used.
     */
    private var fadingEdgeLength: Float? = null

    override fun setFadingEdgeLength(length: Int) {
        super.setFadingEdgeLength(length)
        // Calling this is the one step that turns on vertical fading for the view.
        isVerticalFadingEdgeEnabled = true
        showTopFading = true
        showBottomFading = true
        fadingEdgeLength = length.toFloat()
    }

    override fun getTopFadingEdgeStrength(): Float {
        return when {
            !showTopFading -> 0f

            // Example: with 10 items and children at positions 3 to 7, both edges fade. With
            // children at 0 to 4, the top strength is 0.
            firstViewPosition == null || firstViewPosition != 0 -> {
                // Once a length has been set, its value is returned as the strength.
                fadingEdgeLength.takeIf { it != null } ?: super.getTopFadingEdgeStrength()
            }

            else -> 0f
        }
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return when {
            !showBottomFading -> 0f

            // The bottom stops fading only when the last attached child sits at position itemCount
            // - 1.
            lastViewPosition == null || lastViewPosition != itemCount - 1 -> {
                fadingEdgeLength.takeIf { it != null } ?: super.getBottomFadingEdgeStrength()
            }

            else -> 0f
        }
    }

    /**
     * When there is no layout manager, the count is 0, so both positions are null and both edges
     * keep fading if they are enabled.
     */
    private val itemCount: Int
        get() = layoutManager?.itemCount ?: 0

    /**
     * This uses the attached child views, so it shows what is currently laid out rather than the
     * adapter contents.
     */
    private val firstViewPosition: Int?
        get() = if (itemCount > 0) children.first().let { getChildViewHolder(it).layoutPosition } else null

    private val lastViewPosition: Int?
        get() = if (itemCount > 0) children.last().let { getChildViewHolder(it).layoutPosition } else null
}
