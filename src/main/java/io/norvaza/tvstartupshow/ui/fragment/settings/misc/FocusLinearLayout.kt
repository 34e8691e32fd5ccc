/*
 * Remembers one direct child by id and hands focus back to it whenever the layout itself is asked
 * to take focus. While no child holds focus, the layout offers only itself as a focus target, so
 * focus arriving from outside passes through requestFocus and its redirect. The searchFocus
 * callback can divert focus searches, and SavedState carries the remembered id across save and
 * restore.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

class FocusLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {
    /**
     * Holds a view id, with -1 meaning none; an id that matches no direct child is ignored and the
     * old value kept.
     */
    var lastSelectedPos = -1
        set(value) {
            (0 until childCount).forEach {
                val child = getChildAt(it)
                if (child?.id == value) {
                    field = value
                }
            }
        }
    /**
     * Receives the search direction; returning null falls back to the normal focus search.
     */
    var searchFocus: (Int) -> View? = { null }

    private fun getViewToFocus(): View? {
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child.id == lastSelectedPos) {
                return child
            }
        }

        return null
    }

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
     * If the remembered child exists, its own requestFocus result is returned, even when false;
     * super runs only when no child matches.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return getViewToFocus()?.requestFocus()
                ?: super.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Super gets the inner state when the parcel is a SavedState, otherwise the state as given;
     * the id then goes through the setter, so it is dropped if no child has it.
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
         * Must write in the order createFromParcel reads: parent state first, then the id.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(superSavedState, flags)
            parcel.writeInt(lastSelectedPosition)
        }
    }
}
