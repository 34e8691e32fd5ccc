/*
 * Supplies a rectangular outline grown by the shadow_radius dimension on every side.
 */
package io.norvaza.tvstartupshow.ui.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import io.norvaza.core.utils.getDimension
import io.norvaza.tvstartupshow.R

object ScrollOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // With radius 8, a 100×50 view gets the rectangle (-8, -8, 108, 58); a null view yields
        // zero size.
        val radius = view?.getDimension(R.dimen.shadow_radius) ?: 0
        outline?.setRect(-radius, -radius, (view?.width ?: 0) + radius, (view?.height ?: 0) + radius)
    }
}
