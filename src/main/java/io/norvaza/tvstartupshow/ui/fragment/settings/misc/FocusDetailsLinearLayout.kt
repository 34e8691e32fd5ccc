/*
 * Remembers the id of the last selected button in a fixed nested overview row, or of the dislike
 * button, and sends focus back to that view when focus enters the layout. addFocusables offers
 * only the layout itself until something inside is focused, and requestFocus then redirects focus
 * to the remembered view. SavedState carries the id across recreation.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import io.norvaza.tvstartupshow.R

open class FocusDetailsLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Starts as View.NO_ID. The setter keeps a new id only if it matches an overview-row child or
     * the dislike button; any other id leaves the old value in place.
     */
    open var lastSelectedPos = NO_ID
        set(value) {
            // The casts follow a fixed path of child indices and throw ClassCastException if the
            // inflated hierarchy differs.
            val nested = getChildAt(0) as NestedScrollView
            val edit = nested.getChildAt(0) as FrameLayout
            val main = edit.getChildAt(1) as FrameLayout
            val fullscreen = main.getChildAt(2) as ConstraintLayout
            val overview = fullscreen.getChildAt(2) as LinearLayoutCompat

            // only accept ids of the overview buttons or the dislike button
            (0 until overview.childCount).forEach {
                if (overview.getChildAt(it)?.id == value ||
                    findViewById<ImageButton>(R.id.user_rating_dislike_button)?.id == value
                ) {
                    field = value
                }
            }
        }

    /**
     * focusSearch consults this first. Returning null, as the default does, falls back to the
     * normal search.
     */
    var searchFocus: (direction: Int) -> View? = { null }

    protected open fun getViewToFocus(): View? {
        // walk the fixed layout down to the row of overview buttons
        val nested = getChildAt(0) as NestedScrollView
        val edit = nested.getChildAt(0) as FrameLayout
        val main = edit.getChildAt(1) as FrameLayout
        val fullscreen = main.getChildAt(2) as ConstraintLayout
        val overview = fullscreen.getChildAt(2) as LinearLayoutCompat

        (0 until overview.childCount).forEach {
            val child = overview.getChildAt(it)
            if (child.id == lastSelectedPos) return child
            else if (findViewById<ImageButton>(R.id.user_rating_dislike_button).id == lastSelectedPos) return findViewById<ImageButton>(
                R.id.user_rating_dislike_button
            )
        }
        // A null result makes requestFocus fall back to the default behaviour.
        return null
    }

    /**
     * While no descendant has focus, only this layout is offered, so directional navigation lands
     * on it before the redirect happens.
     */
    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        if (focusedChild == null) {
            views?.add(this)
        } else {
            super.addFocusables(views, direction, focusableMode)
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? =
        searchFocus(direction) ?: super.focusSearch(focused, direction)

    /**
     * When a remembered view exists, its own requestFocus result is returned, even if it is false.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        getViewToFocus()?.requestFocus() ?: super.requestFocus(direction, previouslyFocusedRect)

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as? SavedState
        // Unwraps the parent state from SavedState. Any other state object is passed on unchanged.
        super.onRestoreInstanceState(savedState?.superSavedState ?: state)
        savedState?.let {
            // This assignment goes through the setter, so the id is kept only if matching views
            // already exist.
            lastSelectedPos = it.lastSelectedPosition
        }
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState(), lastSelectedPos)

    data class SavedState(val superSavedState: Parcelable?, val lastSelectedPosition: Int) : BaseSavedState(superSavedState), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superSavedState, flags)
            out.writeInt(lastSelectedPosition)
        }

        companion object {
            @Suppress("DEPRECATION")
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                // Reads the parent state and then the int, in the same order that writeToParcel
                // writes them.
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel.readParcelable(SavedState::class.java.classLoader), parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
