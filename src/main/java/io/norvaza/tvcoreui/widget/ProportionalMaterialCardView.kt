/*
 * Card that fixes one side from the measure spec it receives and computes the other side from an
 * aspect ratio read from XML, then hands both to MaterialCardView as exact sizes. It also applies
 * the shadow color, a rounded outline and a transparent ripple, and raises its elevation while
 * focused.
 */
package io.norvaza.tvcoreui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import io.norvaza.tvcoreui.R
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyShadowColor
import io.norvaza.tvcoreui.utils.setFocusElevation
import kotlin.math.roundToInt

/**
 *  ProportionalMaterialCardView - виджет, для отображения картинок, который может предоставить
 *  расчет высоты/ширины исходя из аспект рацио.
 *  соотношение ширину - высота [аспектрацио]
 *  тип MesureType, который указывает, ширина - данные из какого параметра растягивать ширину (высоту)
 */

class ProportionalMaterialCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private var measureType = MeasureType.BY_WIDTH
    private var aspectRatio: Float = 1f

    init {
        if (context != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ProportionalMaterialCardView)?.apply {
                try {
                    // The attribute value 0 or a missing attribute selects BY_WIDTH, and every
                    // other value selects BY_HEIGHT.
                    measureType = when (getInt(R.styleable.ProportionalMaterialCardView_measureType, 0)) {
                        0 -> MeasureType.BY_WIDTH
                        else -> MeasureType.BY_HEIGHT
                    }
                    // A missing attribute keeps the ratio at 1, so the card is square.
                    aspectRatio = getString(R.styleable.ProportionalMaterialCardView_aspectRatio)?.let { aspectRatio ->
                        toAspectRatioCoefficient(aspectRatio)
                    } ?: 1f
                } finally {
                    recycle()
                }
            }
        }

        applyShadowColor()
        outlineProvider = RoundRectOutlineProvider
        setRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With BY_HEIGHT and a ratio of 16:9 (about 1.78), a height of 180 px gives a width of 320
        // px, which is forced with EXACTLY.
        super.onMeasure(
            when (measureType) {
                MeasureType.BY_WIDTH -> widthMeasureSpec
                else -> MeasureSpec.makeMeasureSpec(
                    (MeasureSpec.getSize(heightMeasureSpec) * aspectRatio).roundToInt(),
                    MeasureSpec.EXACTLY,
                )
            },
            when (measureType) {
                // With BY_WIDTH and a ratio of 16:9, a width of 320 px gives a height of 180 px,
                // because the width is divided by the ratio.
                MeasureType.BY_HEIGHT -> heightMeasureSpec
                else -> MeasureSpec.makeMeasureSpec(
                    (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).roundToInt(),
                    MeasureSpec.EXACTLY,
                )
            },
        )
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        setFocusElevation(gainFocus)
    }

    /**
     * Turns text of the form "w:h" into w divided by h, so "16:9" becomes about 1.78.
     */
    private fun toAspectRatioCoefficient(aspectRatio: String) = try {
        /** полученное значение вида 1:1 */
        val ratio = aspectRatio.split(":").map { it.toFloat() }
        ratio[0] / ratio[1]

    } catch (e: Exception) {
        // Text that is not a number, or that has no second part, such as "4", throws while parsing
        // or indexing and falls back to 1.
        1f
    }

    private enum class MeasureType { BY_WIDTH, BY_HEIGHT }
}
