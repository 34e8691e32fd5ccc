/*
 * A sidebar entry made of an icon, a text label and a left indicator bar, whose look follows three
 * flags. Framework selection sets active, which shows the indicator. The focused and active
 * setters both pick the text and icon colour with the same precedence: active first, then focus,
 * then inactive. Because of that, the two flags can be set in any order and give the same colour.
 * Only focus changes the background, and compact hides the label. Init inflates the layout, then
 * applies text and icon from XML attributes.
 */
package io.norvaza.tvstartupshow.ui.widget.sidebar

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.side_bar_button_layout.view.*
import timber.log.Timber

class SidebarButton(ctx: Context, attrs: AttributeSet?) : ConstraintLayout(ctx, attrs),
    ISidebarElement {

    /**
     * Falls back to the theme accent when BrandingUtils gives no colour; init also paints the left
     * indicator with it.
     */
    private val activeColor: Int = BrandingUtils.getColor() ?: ContextCompat.getColor(ctx, R.color.colorAccent)
    private val inactiveColor: Int = ctx.getColorFromAttr(R.attr.colorOnPrimary)
    private val focusColor: Int = BrandingUtils.getColor() ?: ContextCompat.getColor(ctx, R.color.colorAccent)
    /**
     * Captured from the inflated label in init, so setTypeface can change the style on top of the
     * label's original typeface.
     */
    private val textTypeface: Typeface

    override var focused: Boolean = false
        set(value) {
            field = value
            // Example: active and focused together give activeColor, and focused alone gives
            // focusColor.
            val textColor: Int? = when {
                active -> activeColor
                value -> focusColor
                else -> inactiveColor
            }

            setColor(textColor)

            // The background depends on focus only, not on active.
            val background: Int = when {
                value -> context.getColorFromAttr(R.attr.colorPrimary)
                else -> ContextCompat.getColor(context, R.color.transparent)
            }

            setBackgroundColor(background)
        }

    override var active: Boolean = false
        set(value) {
            field = value

            // INVISIBLE rather than GONE keeps the indicator's space reserved in the layout.
            left_indicator.visibility = if (value) View.VISIBLE else View.INVISIBLE
            // Active wins over focus for the text colour, matching the focused setter.
            setColor(
                when {
                    value -> activeColor
                    focused -> focusColor
                    else -> inactiveColor
                }
            )
        }

    override var compact: Boolean = true
        set(value) {
            field = value
            // The property initializer does not run this setter, so the label keeps its
            // layout-defined visibility until compact is first assigned.
            side_text.visibility = if (!value) View.VISIBLE else View.GONE
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Ties the framework's selected state to active, so selecting the view shows the indicator
        // and recolours it.
        active = selected
    }

    init {
        // Must run first, because the synthetic accessors such as side_text and side_icon look up
        // children of this inflated layout.
        inflate(context, R.layout.side_bar_button_layout, this)

        textTypeface = side_text.typeface

        // Read failures are logged and reported instead of thrown, and recycle in finally releases
        // the TypedArray either way.
        attrs.let {
            context.obtainStyledAttributes(it, R.styleable.SidebarButton)?.run {
                try {
                    // Styleable index 1 is the button text, index 0 the icon
                    val headingText = getString(1)
                    setText(headingText)
                    setIcon(getDrawable(0))
                } catch (e: Exception) {
                    Timber.e(e)
                    CrashlyticsUtils.logException(e)
                } finally {
                    recycle()
                }
            }
        }

        left_indicator.setBackgroundColor(activeColor)
    }

    fun setText(text: CharSequence?) {
        // Null text leaves the current label unchanged, so a missing text attribute keeps the
        // layout's own text.
        text?.let {
            side_text.text = it
        }
    }

    fun setIcon(iconRes: Int) {
        side_icon.setImageResource(iconRes)
    }

    fun setIcon(sidebarIconDrawable: Drawable?) {
        side_icon.setImageDrawable(sidebarIconDrawable)
    }

    private fun setColor(@ColorInt color: Int?) {
        // Null is ignored; the icon gets a colour filter with the same colour as the text.
        color?.let {
            side_text.setTextColor(it)
            side_icon.setColorFilter(it)
        }
    }

    private fun setTypeface(typeFaceStyle: Int) {
        side_text.setTypeface(textTypeface, typeFaceStyle)
    }

}
