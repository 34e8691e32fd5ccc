/*
 * Compound view that inflates an icon above a text label, styles both from XML attributes and
 * recolours them when focus changes. Construction resolves the two focus colours, inflates the
 * child layout, applies the styled attributes through the public setters and installs a focus
 * listener that drives the focused property; every setter finds its child views by id.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R

/**
 * Simple layout that contain an ICON and a TEXT on vertical orientation
 */
class VerticalIconText(context: Context?,
                       attrs: AttributeSet?) :
        LinearLayout(context, attrs) {

    private val focusColor : Int
    private val nonFocusColor : Int

    /**
     * Assigning this recolours icon and text together; the colour is applied before the field is
     * stored.
     */
    var focused = false
        set(value) {
            setColor(if (value) focusColor else nonFocusColor)
            field = value
        }

    init {
        // Uses the branding colour when BrandingUtils returns one, otherwise the accent colour
        // resource; both colours are fixed at construction.
        focusColor = BrandingUtils.getColor() ?: ContextCompat.getColor(context!!, R.color.colorAccent)
        nonFocusColor = ContextCompat.getColor(context!!, R.color.white)

        // Must run before the attribute block, because the setters look up button_icon and
        // button_text by id and would find nothing before inflation.
        inflate(context, R.layout.vertical_icon_text_layout, this)

        // Styleable indices: 0 color, 1 icon, 2 icon size, 3 text, 4 text size
        context.obtainStyledAttributes(attrs, R.styleable.VerticalIconText)?.apply {

            setText(getString(3))
            setIcon(getDrawable(1))

            // Starting colour comes from the colour attribute and falls back to white; the first
            // focus change replaces it with focusColor or nonFocusColor.
            setColor(getColor(0, ContextCompat.getColor(context, R.color.white)))

            // getDimension already returns pixels, so the unit is PX; passing sp here would scale
            // the size twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getDimension(
                            4,
                            resources.getDimension(R.dimen.text_mini)))

            // Whole-pixel icon size, falling back to player_icon_size when the attribute is
            // absent.
            setIconSize(
                    getDimensionPixelSize(
                            2,
                            resources.getDimensionPixelSize(R.dimen.player_icon_size)))

            // The TypedArray is recycled only after all reads are done.
            recycle()
        }

        setOnFocusChangeListener { _, hasFocus -> focused = hasFocus }
    }

    fun setText(string: CharSequence?) {
        // A null string leaves the current label unchanged.
        if (string != null) {
            findViewById<TextView>(R.id.button_text).text = string
        }
    }

    fun setIcon(iconResId: Int) {
        findViewById<ImageView>(R.id.button_icon).setImageResource(iconResId)
    }

    fun setIcon(Icon: Drawable?) {
        findViewById<ImageView>(R.id.button_icon).setImageDrawable(Icon)
    }

    /**
     * The same colour tints the icon through a colour filter and sets the text colour; null
     * changes nothing.
     */
    fun setColor(color: Int?) {
        if (color != null) {
            findViewById<ImageView>(R.id.button_icon).setColorFilter(color)
            findViewById<TextView>(R.id.button_text).setTextColor(color)
        }
    }

    fun setTextSize(unit : Int, size: Float?) {
        if (size != null) {
            findViewById<TextView>(R.id.button_text).setTextSize(unit, size)
        }
    }

    /**
     * Writes width and height on the existing params object, so 48 gives a 48 by 48 px icon; null
     * does nothing.
     */
    fun setIconSize(sizePixel: Int?) {
        if (sizePixel != null) {
            val imageView = findViewById<ImageView>(R.id.button_icon)
            val layoutParams = imageView.layoutParams
            layoutParams.height = sizePixel
            layoutParams.width = sizePixel
        }
    }
}
