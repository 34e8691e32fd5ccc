/*
 * A sidebar entry for the user profile, with an avatar loaded from a URL, a name label and a
 * change-profile label. Only focus changes its look: it recolours both labels and swaps the
 * background to colorPrimary. Selection is recorded in active but has no visual effect. Init only
 * inflates the layout, so the caller must supply the name and avatar through setText and setIcon.
 */
package io.norvaza.tvstartupshow.ui.widget.sidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.core.utils.getDimension
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.side_bar_profile_button_layout.view.*

class SidebarProfileButton(ctx: Context, attrs: AttributeSet?) : ConstraintLayout(ctx, attrs),
    ISidebarElement {

    private val inactiveColor: Int = ctx.getColorFromAttr(R.attr.colorOnPrimary)
    private val focusColor: Int = BrandingUtils.getColor() ?: ContextCompat.getColor(ctx, R.color.colorAccent)

    // No custom setter: selection is stored here but the button's appearance does not change with
    // it.
    override var active: Boolean = false

    override var focused: Boolean = false
        set(value) {
            field = value
            // Unlike SidebarButton there is no active colour, so focus alone chooses between
            // focusColor and inactiveColor.
            val textColor: Int? = when {
                value -> focusColor
                else -> inactiveColor
            }

            setColor(textColor)

            val background: Int = when {
                value -> context.getColorFromAttr(R.attr.colorPrimary)
                else -> ContextCompat.getColor(context, R.color.transparent)
            }

            setBackgroundColor(background)
        }

    override var compact: Boolean = true
        set(value) {
            field = value
            // Toggles side_text, which setText and setColor never touch.
            side_text.visibility = if (!value) View.VISIBLE else View.GONE
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        active = selected
    }

    init {
        inflate(context, R.layout.side_bar_profile_button_layout, this)
    }

    private fun setColor(@ColorInt color: Int?) {
        color?.let {
            // Both labels always share one colour; the avatar is not tinted.
            profile_name.setTextColor(it)
            change_profile_text.setTextColor(it)
        }
    }

    fun setText(text: CharSequence?) {
        text?.let {
            profile_name.text = it
        }
    }

    fun setIcon(url: String) {
        // Loads the image into profile_icon through ImageUtils, passing the default_margin_huge
        // dimension.
        ImageUtils.loadWithTransparent(
            context,
            url,
            profile_icon,
            getDimension(R.dimen.default_margin_huge)
        )
    }
}
