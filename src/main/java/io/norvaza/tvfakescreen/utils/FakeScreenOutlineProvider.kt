/*
 * Gives a view a plain rectangular outline covering its full width and height, with no rounded
 * corners.
 */
package io.norvaza.tvfakescreen.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class FakeScreenOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if (outline == null) return

        // A null view yields a 0×0 rectangle instead of skipping the outline.
        val width = view?.width ?: 0
        val height = view?.height ?: 0

        val rectLeft = 0
        val rectTop = 0
        val rectRight = width
        val rectBottom = height

        outline.setRect(rectLeft, rectTop, rectRight, rectBottom)
    }

}
