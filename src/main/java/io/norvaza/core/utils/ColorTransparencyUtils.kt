package io.norvaza.core.utils

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

object ColorTransparencyUtils {
    /**
     * The color with its alpha replaced by opacity (0.0 transparent .. 1.0 opaque).
     */
    fun setOpacity(color: Int, opacity: Float): Int =
        ColorUtils.setAlphaComponent(color, (opacity * 255).roundToInt())
}
