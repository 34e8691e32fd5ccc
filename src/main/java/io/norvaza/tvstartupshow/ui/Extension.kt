package io.norvaza.tvstartupshow.ui

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.enablePrefetch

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
 * Does nothing on a null grid.
 */
fun VerticalGridView?.restoreFocus() {
    this?.requestFocus()
}
