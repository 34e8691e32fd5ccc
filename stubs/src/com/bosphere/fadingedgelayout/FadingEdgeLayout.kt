// Stand-in for com.bosphere.fadingedgelayout.FadingEdgeLayout (FadingEdgeLayout library, not on Maven Central).
package com.bosphere.fadingedgelayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout whose children fade out towards the enabled edges, over each edge's fade size in pixels. */
class FadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // top, left, bottom, right
    private val edges = BooleanArray(4)
    /**
     * The fade edges and sizes are not read from the layout's XML attributes here: edges stay off
     * and every size stays at 20 dp until the setters are called, unlike the library, which takes
     * them from its own attributes.
     */
    private val sizes = IntArray(4) { (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

    fun setFadeEdges(top: Boolean, left: Boolean, bottom: Boolean, right: Boolean) {
        edges[0] = top; edges[1] = left; edges[2] = bottom; edges[3] = right
        invalidate()
    }

    fun setFadeSizes(top: Int, left: Int, bottom: Int, right: Int) {
        sizes[0] = top; sizes[1] = left; sizes[2] = bottom; sizes[3] = right
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if ((0..3).none { edges[it] && sizes[it] > 0 } || w <= 0f || h <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        for (i in 0..3) {
            if (!edges[i] || sizes[i] <= 0) continue
            val s = sizes[i].toFloat()
            // gradient from the edge (transparent) inwards (opaque), drawn over the edge's band only
            val (x0, y0, x1, y1) = when (i) {
                0 -> floatArrayOf(0f, 0f, 0f, s)
                1 -> floatArrayOf(0f, 0f, s, 0f)
                2 -> floatArrayOf(0f, h, 0f, h - s)
                else -> floatArrayOf(w, 0f, w - s, 0f)
            }
            paint.shader = LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
            when (i) {
                0 -> canvas.drawRect(0f, 0f, w, s, paint)
                1 -> canvas.drawRect(0f, 0f, s, h, paint)
                2 -> canvas.drawRect(0f, h - s, w, h, paint)
                else -> canvas.drawRect(w - s, 0f, w, h, paint)
            }
        }
        canvas.restoreToCount(layer)
    }

    private companion object {
        const val DEFAULT_SIZE_DP = 20
    }
}
