/*
 * Narrows the base focus layout's remembered selection to ids of its direct children or of the
 * view found by the dislike-button id, and returns that view when focus is looked up.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import io.norvaza.tvstartupshow.R

class FocusDetailsMovieLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FocusDetailsLinearLayout(context, attrs, defStyle) {
    /**
     * Assignments matching neither a direct child id nor the dislike button id are ignored and the
     * old value stays; with zero children the loop never runs, so every assignment is dropped.
     */
    override var lastSelectedPos = -1
        set(value) {
            (0 until childCount).forEach {
                val child = getChildAt(it)
                if (child?.id == value || findViewById<ImageButton>(R.id.user_rating_dislike_button)?.id == value) {
                    field = value
                }
            }
        }

    /**
     * The dislike button check runs inside the loop, so it is returned as soon as the first child
     * fails to match.
     */
    override fun getViewToFocus(): View? {
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child.id == lastSelectedPos) {
                return child
            } else if (findViewById<ImageButton>(R.id.user_rating_dislike_button).id == lastSelectedPos) {
                return findViewById<ImageButton>(R.id.user_rating_dislike_button)
            }
        }

        return null
    }
}
