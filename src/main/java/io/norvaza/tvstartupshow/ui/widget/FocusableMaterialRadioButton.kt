/*
 * Tints a Material radio button from a two-entry color array so that its look follows both its
 * checked state and its focus. The `init` block installs a checked-change wrapper, so the tint
 * tracks checking even if no caller ever sets a listener. Focus only affects the tint once
 * `setOnFocusChangeListener` is called. Each wrapper runs the caller's listener first and then
 * applies the tint.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.tvstartupshow.R

class FocusableMaterialRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialRadioButton(context, attrs) {

    /**
     * Must hold at least two entries: index 0 is used when the button is checked or focused, and
     * index 1 when it is neither. A shorter array makes the lookups throw
     * `ArrayIndexOutOfBoundsException`.
     */
    var buttonColorList: IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.blue),
        ContextCompat.getColor(context, R.color.gray_disabled)
    )

    init {
        // An empty callback is enough here, because the override wraps it with the tint update.
        setOnCheckedChangeListener { _, _ -> }
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener { compoundButton, isChecked ->
            listener?.onCheckedChanged(compoundButton, isChecked)
            // This path looks only at `isChecked`, not at focus. Unchecking a focused button
            // therefore gives the plain index 1 color, not the translucent focused one.
            this.buttonTintList = if (isChecked) ColorStateList.valueOf(buttonColorList[FOCUSED_STATE_COLOR_INDEX])
            else ColorStateList.valueOf(buttonColorList[NON_FOCUSED_COLOR_INDEX])
        }
    }

    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener { v, hasFocus ->
            l?.onFocusChange(v, hasFocus)
            updateColor(hasFocus)
        }
    }

    private fun updateColor(condition: Boolean) {
        this.buttonTintList = onColorState(buttonColorList, condition)
    }

    /**
     * Focused and checked gives color 0. Focused and unchecked gives color 0 at alpha 143 of 255.
     * Unfocused gives color 0 if checked, otherwise color 1.
     */
    private fun onColorState(colors: IntArray, conditionValid: Boolean):
            ColorStateList {
        return when {
            conditionValid -> {
                when (isChecked) {
                    true -> {
                        ColorStateList.valueOf(colors[FOCUSED_STATE_COLOR_INDEX])
                    }
                    false -> {
                        ColorStateList.valueOf(
                            ColorUtils.setAlphaComponent(
                                colors[FOCUSED_STATE_COLOR_INDEX],
                                110 + 33
                            )
                        )
                    }
                }
            }
            isChecked -> {
                ColorStateList.valueOf(colors[FOCUSED_STATE_COLOR_INDEX])
            }
            else -> {
                ColorStateList.valueOf(colors[NON_FOCUSED_COLOR_INDEX])
            }
        }
    }

    companion object {
        private const val FOCUSED_STATE_COLOR_INDEX = 0
        private const val NON_FOCUSED_COLOR_INDEX = 1
    }
}
