package io.norvaza.tvstartupshow.ui.fragment.base

/**
 * A screen that can bring its list back to the first item, e.g. when its section is chosen again.
 */
interface ScrollableFragment {
    fun scrollToTop()
}
