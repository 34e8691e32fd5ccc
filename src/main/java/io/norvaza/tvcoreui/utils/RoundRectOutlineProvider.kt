package io.norvaza.tvcoreui.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import io.norvaza.tvcoreui.R

/** Clips and shadows a view as a rectangle with the app's rounded corners. */
object RoundRectOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.resources.getDimension(R.dimen.default_rounded_corner))
    }
}
