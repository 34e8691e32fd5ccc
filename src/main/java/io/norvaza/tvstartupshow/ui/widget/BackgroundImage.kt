/*
 * Hosts an inflated layout whose image_background ImageView shows a background picture, taken at
 * construction from the BackgroundImage styleable and replaceable later through either setImage
 * overload. The resource overload catches any exception and sends it to the crash log, while the
 * drawable overload lets exceptions reach the caller.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.tvstartupshow.R

/**
 * This widget acts as a container for images to be used as background.
 */
class BackgroundImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Must run before setImage so that image_background exists to be found.
        inflate(context, R.layout.background_image_layout, this)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BackgroundImage, defStyle, 0)
        try {
            setImage(typedArray.getResourceId(0, 0))
        } finally {
            typedArray.recycle()
        }
    }

    fun setImage(resource: Int) {
        try {
            findViewById<ImageView>(R.id.image_background).setImageResource(resource)
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
        }
    }

    fun setImage(drawable: Drawable) {
        findViewById<ImageView>(R.id.image_background).setImageDrawable(drawable)
    }

}
