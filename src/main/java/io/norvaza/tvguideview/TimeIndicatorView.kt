/*
 * Custom view that draws a vertical time marker: a downward triangle 20 px wide and 10 px tall at
 * the top, above a 4 px bar running to the bottom of the view. The colour comes from the
 * indicator_color attribute, red by default, and can be changed in code.
 */
package io.norvaza.tvguideview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class TimeIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var indicatorColor = Color.RED

    private val paint = Paint()

    init {
        paint.isAntiAlias = true

        context.obtainStyledAttributes(attrs, R.styleable.TimeIndicatorView).apply {
            indicatorColor = getColor(R.styleable.TimeIndicatorView_indicator_color, Color.RED)
        }.recycle()
    }

    /**
     * The colour is only read in onDraw, so a new value appears on the next redraw.
     */
    fun setIndicatorColor(color: Int) {
        indicatorColor = color
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        paint.color = indicatorColor

        canvas?.drawIndicator()
    }

    private fun Canvas.drawIndicator() {
        val path = Path()
        path.moveTo(10f, 10f)
        path.lineTo(0f, 0f)
        path.lineTo(20f, 0f)
        path.lineTo(10f, 10f)
        path.close()

        // The bar spans x 8 to 12, centred on the triangle tip at x 10, and starts at y 9 so it
        // overlaps the tip.
        drawRect(RectF(8f, 9f, 12f, height.toFloat()), paint)
        drawPath(path, paint)
    }
}
