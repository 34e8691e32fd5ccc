/*
 * Setting row with a left and a right label whose text comes from the DoubleTextSettingItem
 * styleable or from the leftText and rightText setters. Each label has a two-entry color array,
 * focused color first, used both to build a ColorStateList and, in the wrapped focus listener, to
 * set a single color directly when focus changes. Views are looked up by id on every use, so the
 * layout must be inflated before any setter runs.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import io.norvaza.tvstartupshow.R

class DoubleTextSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    companion object {
        private const val NON_FOCUSED_COLOR_INDEX = 0;
        private const val FOCUSED_STATE_COLOR_INDEX = 1;
    }

    var leftText: String? = null
        set(value) {
            field = value
            findViewById<MaterialTextView>(R.id.left_text).run { text = value }
        }

    var rightText: String? = null
        set(value) {
            field = value
            findViewById<MaterialTextView>(R.id.right_text).run { text = value }
        }

    var leftTextColor: IntArray =
        intArrayOf(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.white_tv))
        set(value) {
            // Anything other than exactly two colors throws before the field changes, so the
            // previous colors stay in place.
            if (value.count() != 2) throw IllegalStateException("Item must have only 2 color states")
            field = value

            findViewById<MaterialTextView>(R.id.left_text).apply {
                // The left color list is applied on a later message loop pass, while the right one
                // below is applied at once.
                post {
                    setTextColor(
                        ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_focused),
                                intArrayOf(-android.R.attr.state_focused)
                            ), value
                        )
                    )
                }
            }
        }

    var rightTextColor: IntArray =
        intArrayOf(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.gray_disabled))
        set(value) {
            if (value.count() != 2) throw IllegalStateException("Item must have only 2 color states")
            field = value

            findViewById<MaterialTextView>(R.id.right_text).apply {
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_focused),
                            intArrayOf(-android.R.attr.state_focused)
                        ), value
                    )
                )
            }
        }

    init {
        inflate(context, R.layout.double_text_setting_item, this)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DoubleTextSettingItem)
        // Assigning through the properties also writes the text into the labels; a missing
        // attribute gives null.
        leftText = typedArray.getString(0)
        rightText = typedArray.getString(1)
        with(findViewById<MaterialTextView>(R.id.right_text)) {
            // This plain color replaces the right label's initial color until rightTextColor is
            // assigned or the focus listener below recolors it.
            setTextColor(ContextCompat.getColor(context, R.color.gray_disabled))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.settings_double_text_time_right_text_size)
            )
        }
        typedArray.recycle()
    }

    /**
     * A wrapper is installed even for null, so label colors follow focus regardless; the caller's
     * listener runs before the recolor.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(
            OnFocusChangeListener { v, hasFocus ->
                onFocusChangeListener?.onFocusChange(v, hasFocus)
                findViewById<MaterialTextView>(R.id.left_text).apply {
                    setTextColor(leftTextColor.onColorState(hasFocus))
                }
                findViewById<MaterialTextView>(R.id.right_text).apply {
                    setTextColor(rightTextColor.onColorState(hasFocus))
                }
            }
        )
    }

    // The focused color is the first entry, matching the ColorStateList order above
    private fun IntArray.onColorState(hasFocus: Boolean): Int {
        // With the default left colors, gaining focus yields black from index 0 and losing it
        // yields white_tv from index 1.
        return if (hasFocus) this[NON_FOCUSED_COLOR_INDEX] else this[FOCUSED_STATE_COLOR_INDEX]
    }
}
