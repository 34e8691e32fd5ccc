/*
 * Shifts each ViewPager2 page by position times minus pageMargin along the pager's axis. For
 * example, with pageMargin 40, the page at position 1 moves 40 px back toward the current page,
 * and position 0 does not move.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class OffsetPageTransformer(val pageMargin: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val viewPager = requireViewPager(page)
        val offset = position * -pageMargin

        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In right-to-left layouts the sign is flipped, because the next page lies to the
            // left.
            page.translationX = if (isRtl(viewPager)) -offset else offset
        } else {
            page.translationY = offset
        }
    }

    /**
     * ViewPager2 hosts its pages in an inner RecyclerView, so the page's grandparent must be the
     * pager; any other hierarchy throws IllegalStateException.
     */
    private fun requireViewPager(page: View): ViewPager2 {
        val parent = page.parent
        val parentParent = parent.parent

        if (parent is RecyclerView && parentParent is ViewPager2) {
            return parentParent
        }
        throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
    }

    private fun isRtl(viewPager: ViewPager2): Boolean {
        return ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL
    }
}
