package io.norvaza.core.utils

import android.content.Context
import io.norvaza.data.entity.BrandingInfo

/**
 * The brand colour of the logged-in service, from the BrandingInfo the login stored; null means
 * the theme's own colours.
 */
object BrandingUtils {
    var color: Int? = null
        @JvmName("color") get
        private set

    fun getColor(): Int? = color

    fun setBranding(brandingInfo: BrandingInfo?) {
        color = brandingInfo?.color
    }
}

fun getBrandColor(context: Context): Int = context.brandColor
