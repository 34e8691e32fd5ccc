/*
 * Fills the collapsed and dropdown views of the wrapped spinner from a list of strings, coloring
 * them with the branding color and with a focus color set by the owner. Each collapsed view that
 * is a Button is remembered, so a later focus change can recolor its text and drop-down arrow, and
 * views that have been detached are pruned at that point. Dropdown rows get a stroked border and
 * selected-state text colors, except the currently selected row on non-TV devices, which keeps the
 * layout's default styling.
 */
package io.norvaza.spinner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.DeviceUtils
import io.norvaza.core.utils.isRtl

/**
 * Spinner adapter that will be set to the tv spinner
 */
class SpinnerAdapter(
    context: Context, resource: Int, private val selectedItem: () -> Int
) :
    ArrayAdapter<String>(context, resource) {
    //region Public properties
    var focusColor: Int? = null
    /**
     * Each change first drops buttons that are no longer attached, then recolors the rest: the
     * branding color while focused, white otherwise.
     */
    var isSpinnerFocused: Boolean = false
        set(value) {
            field = value
            headList.apply {
                this.removeAll { it.isAttachedToWindow.not() }
                forEach {
                    if (it.isAttachedToWindow)
                        colorTextView(it)
                }
            }
        }
    //region Private properties
    private var headList: MutableList<Button> = mutableListOf()
    //endregion

    //endregion

    private fun colorTextView(headView: Button?) {
        // When the spinner is focused but no branding color is set, color is null and the view
        // keeps its current text and arrow.
        val color = if (isSpinnerFocused) {
            BrandingUtils.getColor()
        } else {
            ContextCompat.getColor(context, R.color.white)
        }

        color?.let {
            headView?.setTextColor(ColorStateList.valueOf(it))

            // A freshly tinted arrow is loaded on each call and placed at the end side, which
            // follows the layout direction.
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down)
            drawable?.setTintList(ColorStateList.valueOf(it))

            headView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }


    }

    //region Override functions
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)

        val textView = view as TextView
        textView.apply {
            // Direction follows the context's RTL setting rather than the text content.
            this.textDirection = if (context.isRtl()) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        }
        // selectedItem() asks the spinner for its live position, so on a phone, row 2 while item 2
        // is chosen comes back with no custom background or text colors.
        if (position == selectedItem() && !DeviceUtils.isTV(textView.context)) {
            return view
        }

        // The border shows only in the selected state; with no focusColor, the selected row gets
        // an unstroked shape.
        val selectedDrawable = GradientDrawable().apply {
            cornerRadius = textView.resources.getDimension(R.dimen.corner_radius)
            focusColor?.let {
                setStroke(textView.resources.getDimension(R.dimen.stroke_width).toInt(), it)
            }
        }
        val stateDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        }
        textView.background = stateDrawable
        // Selected rows take focusColor and every other state white; when focusColor is null, the
        // layout's text color is kept.
        focusColor?.let {
            (view as? TextView)?.setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(it, textView.resources.getColor(R.color.white))
                )
            )
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // Only Button views are tracked and colored; any other view type from the item layout is
        // returned untouched.
        if (view is Button) {
            headList.add(view)
            colorTextView(view)
        }
        return view
    }
    //endregion
}
