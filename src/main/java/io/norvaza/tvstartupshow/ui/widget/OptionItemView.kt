/*
 * Builds an icon-and-text option row whose colors change with focus. During construction it
 * inflates its layout, applies the text and icon attributes, and registers a focus callback
 * through `applyFocusWithShadow`. That callback raises the elevation and sets `focused`. Setting
 * `focused` tints the text and icon with the branding color (or `colorAccent`) when focused, and
 * with `white_tv` otherwise.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import kotlin.LazyThreadSafetyMode

open class OptionItemView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * `LazyThreadSafetyMode.NONE` skips synchronization, so this is only read from one thread.
     * `context!!` throws if the view was built with a null context.
     */
    private val focusColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        BrandingUtils.color
            ?: ContextCompat.getColor(context!!, R.color.colorAccent)
    }
    private val nonFocusColor: Int by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context!!, R.color.white_tv) }
    private val onFocusChanged: (Boolean) -> Unit = { hasFocus ->
        this.focused = hasFocus
    }

    /**
     * The setter recolors on every assignment, even when the value is unchanged.
     */
    open var focused = false
        set(value) {
            setColor(if (value) focusColor else nonFocusColor)
            field = value
        }

    init {
        inflate(context, R.layout.option_item_layout, this)

        // An absent text attribute gives null, which `setText` ignores, so the layout's own text
        // stays. An absent icon clears the image. `recycle` must follow reading the attributes.
        context?.obtainStyledAttributes(attrs, R.styleable.OptionItemView)?.let { typedArray ->
            setText(typedArray.getString(R.styleable.OptionItemView_option_item_text))
            setIcon(typedArray.getDrawable(R.styleable.OptionItemView_option_item_icon))
            typedArray.recycle()
        }

        applyFocusWithShadow { _, hasFocus ->
            elevation = if (hasFocus) resources.getDimension(R.dimen.focus_elevation)
            else resources.getDimension(R.dimen.no_focus_elevation)
            onFocusChanged.invoke(hasFocus)
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        // `focused` is updated before the caller's listener runs, so the caller already sees the
        // new colors.
        super.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged.invoke(hasFocus)
            l?.onFocusChange(v, hasFocus)
        }
    }

    open fun setText(charSequence: CharSequence?) {
        // Null input is ignored rather than clearing the text.
        charSequence?.let {
            findViewById<TextView>(R.id.option_text).text = it
        }
    }

    open fun setIcon(@DrawableRes iconId: Int) {
        findViewById<ImageView>(R.id.option_icon).setImageResource(iconId)
    }

    open fun setIcon(icon: Drawable?) {
        findViewById<ImageView>(R.id.option_icon).setImageDrawable(icon)
    }

    private fun setColor(@ColorInt color: Int?) {
        color?.let {
            findViewById<TextView>(R.id.option_text).setTextColor(color)
            findViewById<ImageView>(R.id.option_icon).setColorFilter(color)
        }
    }
}
