package io.norvaza.tvstartupshow.ui

import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.enablePrefetch
import io.norvaza.core.utils.setNewMarginBottom
import io.norvaza.tvcoreui.widget.CoolScrollHorizontalGridView

fun VerticalGridView.scrollToTop() = scrollToPosition(0)

fun BaseGridView.increasePrefetchItemCount(newPrefetchItemCount: Int? = null) {
    // With no count given, 20 items are prefetched.
    setInitialPrefetchItemCount(newPrefetchItemCount ?: 20)
}

fun BaseGridView.disableJumpsOnBackScroll() {
    // A fixed size and no item animator keep items from moving during back-scroll.
    setHasFixedSize(true)
    setItemAnimator(null)
    enablePrefetch()
}

/**
 * Sets a home section's list back to its layout's height, offsets and margin, which a sport or live
 * section changes and a recycled holder keeps.
 */
fun CoolScrollHorizontalGridView.resetSectionList() {
    layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    setCoolOffset(0)
    setOffsetPercent(CoolScrollHorizontalGridView.WINDOW_OFFSET_PERCENT)
    setNewMarginBottom(0)
}

/**
 * Does nothing on a null grid.
 */
fun VerticalGridView?.restoreFocus() {
    this?.requestFocus()
}
