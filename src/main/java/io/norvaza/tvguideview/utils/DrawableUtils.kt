/*
 * Builds a background of rounded rectangles that changes with view state. The
 * selected-and-focused, selected and focused states each get a stroked frame and a fill, and any
 * other state gets a plain fill. All colours default to transparent, and the radius and stroke
 * width default to zero.
 */
package io.norvaza.tvguideview.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

internal object DrawableUtils {

    enum class State(val state: Int) {
        FOCUSED(android.R.attr.state_focused),
        SELECTED(android.R.attr.state_selected),
    }

    fun getBackground(
        backgroundColor: Int = Color.TRANSPARENT,
        backgroundSelectedColor: Int = Color.TRANSPARENT,
        backgroundFocusedColor: Int = Color.TRANSPARENT,
        frameFocusedColor: Int = Color.TRANSPARENT,
        frameSelectedColor: Int = Color.TRANSPARENT,
        cornerRadius: Float = 0F,
        strokeWidth: Int = 0
    ): StateListDrawable {
        // A StateListDrawable uses the first entry whose states all match, so the combined
        // selected and focused entry must come before the single-state entries, and the empty
        // default must come last.
        val selectedDrawable = StateListDrawable()
        // When the view is both selected and focused, it uses the focused frame colour with the
        // selected fill.
        selectedDrawable.addState(
            intArrayOf(State.SELECTED.state, State.FOCUSED.state),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(strokeWidth, frameFocusedColor)
                setColor(backgroundSelectedColor)
                this.cornerRadius = cornerRadius
            }
        )

        selectedDrawable.addState(
            intArrayOf(State.SELECTED.state),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(strokeWidth, frameSelectedColor)
                setColor(backgroundSelectedColor)
                this.cornerRadius = cornerRadius
            }
        )

        // When only focused, the view gets its own fill colour and keeps the focused frame.
        selectedDrawable.addState(
            intArrayOf(State.FOCUSED.state),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(strokeWidth, frameFocusedColor)
                setColor(backgroundFocusedColor)
                this.cornerRadius = cornerRadius
            }
        )

        // An empty state set matches any state, so this entry catches everything else; it draws no
        // stroke.
        selectedDrawable.addState(
            intArrayOf(),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(backgroundColor)
                this.cornerRadius = cornerRadius
            }
        )


        return selectedDrawable
    }
}
