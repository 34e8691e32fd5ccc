/*
 * Extension functions that forward focus-out and item prefetch settings on a BaseGridView to its
 * layout manager, each with a single call.
 */
package androidx.leanback.widget

fun BaseGridView.setFocusOutAllowed(throughFront: Boolean, throughEnd: Boolean) {
    mLayoutManager.setFocusOutAllowed(throughFront, throughEnd)
}


fun BaseGridView.setFocusOutSideAllowed(throughStart: Boolean, throughEnd: Boolean) {
    mLayoutManager.setFocusOutSideAllowed(throughStart, throughEnd)
}

fun BaseGridView.enablePrefetch() {
    mLayoutManager.setItemPrefetchEnabled(true)
}
