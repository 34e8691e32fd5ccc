/*
 * Does the same focus remembering as a plain focus layout, but looks for the remembered id among
 * the children of the LinearLayout held by the NestedScrollView at child index 1. It offers only
 * itself as a focus target until something inside it is focused. On a focus request it hands focus
 * to the remembered item, and searchFocus can divert directional searches. The id survives save
 * and restore through SavedState.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView

class MainFocusLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {
    // Focusable items live in the LinearLayout inside the NestedScrollView at child index 1
    var lastSelectedPos = -1
        set(value) {
            ((getChildAt(1) as NestedScrollView).getChildAt(0) as LinearLayout).let { ll ->
                (0 until ll.childCount).forEach {
                    val child = ll.getChildAt(it)
                    // Only ids of items in the inner LinearLayout are accepted; any other value
                    // leaves the previous id in place, so an id of -1 or an unknown id is ignored
                    // once a valid one is set.
                    if (child?.id == value) {
                        field = value
                    }
                }
            }
        }
    /**
     * Given the search direction; a null result lets the normal focus search run.
     */
    var searchFocus: (Int) -> View? = { null }

    /**
     * Needs child 1 to be a NestedScrollView whose first child is a LinearLayout, otherwise the
     * casts throw; returns null when no item matches.
     */
    private fun getViewToFocus(): View? {
        ((getChildAt(1) as NestedScrollView).getChildAt(0) as LinearLayout).let { ll ->
            (0 until ll.childCount).forEach {
                val child = ll.getChildAt(it)
                if (child.id == lastSelectedPos) {
                    return child
                }
            }
        }

        return null
    }

    /**
     * focusedChild is the direct child holding focus, so once anything inside the scroll view is
     * focused, normal focusables are reported and moves between items work.
     */
    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        if (focusedChild == null) {
            views?.add(this)
        } else {
            super.addFocusables(views, direction, focusableMode)
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        return searchFocus(direction)
                ?: super.focusSearch(focused, direction)
    }

    /**
     * A found item's requestFocus result is returned as is, even when false; super is called only
     * when the lookup yields null.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return getViewToFocus()?.requestFocus()
                ?: super.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * The restored id passes through the setter, so it is kept only if the inner list already
     * contains a view with that id.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as? SavedState
        super.onRestoreInstanceState(savedState?.superSavedState ?: state)
        savedState?.let { lastSelectedPos = it.lastSelectedPosition }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState(), lastSelectedPos)
    }

    data class SavedState(
            val superSavedState: Parcelable?,
            val lastSelectedPosition: Int
    ) : BaseSavedState(superSavedState), Parcelable {
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source.readParcelable(SavedState::class.java.classLoader), source.readInt())
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Must write in the order createFromParcel reads: parent state, then the id.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(superSavedState, flags)
            parcel.writeInt(lastSelectedPosition)
        }
    }
}
