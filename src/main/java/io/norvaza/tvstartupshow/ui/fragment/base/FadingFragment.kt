/*
 * Fades the top and bottom edges of a FadingEdgeLayout around a RecyclerView, depending on whether
 * the list's first and last items are fully on screen. setupFading turns on those edges and
 * registers a scroll listener, and every scroll runs addFading to measure both end items and set
 * the fade sizes. The implementer's isInitial flag makes the first arrival at the top remove the
 * fade at once, and later arrivals animate it.
 */
package io.norvaza.tvstartupshow.ui.fragment.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.tvstartupshow.R

interface FadingFragment {

    /**
     * Stays true until addFading first sees the first item fully shown.
     */
    var isInitial: Boolean

    fun setupFading(
        context: Context,
        recyclerView: RecyclerView?,
        felLayout: FadingEdgeLayout?,
        isRecent: Boolean = false
    ) {
        if (isRecent) {
            felLayout?.setFadeSizes(
                0,
                0,
                context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                0
            )
        }

        // Arguments are top, left, bottom, right, so only vertical edges fade; setFadeSizes uses
        // the same order.
        felLayout?.setFadeEdges(true, false, true, false)

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                addFading(this@FadingFragment, context, recyclerView, felLayout)
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun addFading(
        fragment: FadingFragment,
        context: Context,
        recyclerView: RecyclerView?,
        felLayout: FadingEdgeLayout?
    ) {
        // findViewByPosition returns null for an item that is not laid out, so that item's check
        // below is false.
        val firstChild = recyclerView?.layoutManager?.findViewByPosition(0)

        val lastChild =
            recyclerView?.adapter?.let { adapter ->
                recyclerView.layoutManager?.findViewByPosition(adapter.itemCount - 1)
            }

        // Check whether the first and last items are completely displayed
        val globalRect = Rect()
        // getGlobalVisibleRect fills the rect with the visible part, so matching width and height
        // means nothing is clipped; each call overwrites the shared rect.
        val isFirstCompletelyVisible =
            firstChild?.getGlobalVisibleRect(globalRect) == true &&
                    firstChild.height == globalRect.height() &&
                    firstChild.width == globalRect.width()

        val isLastCompletelyVisible =
            lastChild?.getGlobalVisibleRect(globalRect) == true &&
                    lastChild.height == globalRect.height() &&
                    lastChild.width == globalRect.width()

        if (isFirstCompletelyVisible && isLastCompletelyVisible) {
            felLayout?.setFadeSizes(0, 0, 0, 0)
            return
        } else if (isFirstCompletelyVisible) {
            if (fragment.isInitial) {
                felLayout?.setFadeSizes(
                    0,
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0
                )
                fragment.isInitial = false
            } else {
                // Later scrolls with the top reached ease the top fade from 50 to 0 over 50 ms and
                // keep the bottom fade.
                val animator = ValueAnimator.ofInt(50, 0)
                animator.duration = 50
                animator.addUpdateListener {
                    felLayout?.setFadeSizes(
                        it.animatedValue as Int,
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0
                    )
                }
                animator.start()
            }
            return
        } else {
            felLayout?.setFadeSizes(
                context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                0,
                context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                0
            )
        }

        // Reached only when the first item is clipped: scrolled to the end gives a top fade of
        // back_button_size and a bottom fade of 0.
        if (isLastCompletelyVisible) {
            felLayout?.setFadeSizes(
                context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                0,
                0,
                0
            )
        } else {
            felLayout?.setFadeSizes(
                context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                0,
                context.resources.getDimensionPixelSize(R.dimen.back_button_size),
                0
            )
        }
    }
}
