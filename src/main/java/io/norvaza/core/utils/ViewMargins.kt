/*
 * Sets one margin and reassigns layoutParams so the view requests a new layout; if layoutParams is
 * not a MarginLayoutParams, the cast throws ClassCastException.
 */
package io.norvaza.core.utils

import android.view.View
import android.view.ViewGroup

fun View.getMarginParams(): ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams

fun View.setNewMarginBottom(margin: Int) {
    layoutParams = getMarginParams().apply { bottomMargin = margin }
}

fun View.setNewMarginEnd(margin: Int) {
    layoutParams = getMarginParams().apply { marginEnd = margin }
}
