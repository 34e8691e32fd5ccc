/*
 * A radio row with a left label on the radio button and a right text, whose text and radio tint
 * colors follow focus. Each color pair holds the focused color first and the unfocused color
 * second. The setters turn a pair into a focus-based ColorStateList, while the wrapped focus
 * listener recolors both texts and the radio tint directly. Clicks and focus changes both refresh
 * the radio tint, which also depends on the checked state.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.google.android.material.textview.MaterialTextView

import io.norvaza.tvstartupshow.R

class TimeZoneRadioItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  companion object {
    private const val FOCUSED_STATE_COLOR_INDEX = 1
    private const val NON_FOCUSED_COLOR_INDEX = 0
  }

  var leftText: String? = null
    set(value) {
      field = value
      findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).text = value
    }

  var rightText: String? = null
    set(value) {
      field = value
      findViewById<MaterialTextView>(R.id.time_zone_right_text).text = value
    }

  /**
   * Assigning a pair with other than two colors throws IllegalStateException. The default values
   * skip the setter, so they reach the views only through the focus listener.
   */
  var leftTextColor = intArrayOf(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.white_tv))
    set(value) {
      if (value.size != 2) {
        error("Item must have only 2 color states")
      }
      field = value
      findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).setTextColor(
          ColorStateList(
              arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
              value
          )
      )
    }

  var rightTextColor = intArrayOf(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.gray_disabled))
    set(value) {
      if (value.size != 2) {
        error("Item must have only 2 color states")
      }
      field = value
      findViewById<MaterialTextView>(R.id.time_zone_right_text).setTextColor(
          ColorStateList(
              arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
              value
          )
      )
    }

  init {
    // Inflation must come first because the text setters below look up the inflated views.
    View.inflate(context, R.layout.time_zone_radio_item, this)
    val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.TimeZoneRadioItem)

    leftText = attrsArray.getString(0)
    rightText = attrsArray.getString(1)
    // The right text starts in the disabled gray because the default rightTextColor is never
    // pushed through its setter.
    findViewById<MaterialTextView>(R.id.time_zone_right_text).setTextColor(ContextCompat.getColor(context, R.color.gray_disabled))
    attrsArray.recycle()
  }

  override fun setOnClickListener(l: OnClickListener?) {
    super.setOnClickListener {
      l?.onClick(it)
      // A click implies focus, so the tint is refreshed as focused after the caller's listener
      // runs.
      toggleRadioDrawableColor(true)
    }
  }

  override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
    super.setOnFocusChangeListener { focusedView, hasFocus ->
      l?.onFocusChange(focusedView, hasFocus)
      // This recoloring happens only after a listener, even a null one, has been set through this
      // override.
      toggleRadioDrawableColor(hasFocus)
      findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).setTextColor(onColorState(leftTextColor, hasFocus))
      findViewById<MaterialTextView>(R.id.time_zone_right_text).setTextColor(onColorState(rightTextColor, hasFocus))
    }
  }

  var isChecked: Boolean
    set(value) {
      findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).isChecked = value
    }
    get() = findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).isChecked

  private fun toggleRadioDrawableColor(hasFocus: Boolean) {
    findViewById<FocusableMaterialRadioButton>(R.id.time_zone_radio).buttonTintList =
      if (hasFocus) {
        // With focus, the radio uses the first right color, dimmed to alpha 143 of 255 when
        // unchecked. Without focus, it uses the second right color whatever the checked state.
        if (isChecked) {
          // Checked and focused
          ColorStateList.valueOf(onColorState(rightTextColor, hasFocus))
        } else {
          // Not checked and focused
          ColorStateList.valueOf(ColorUtils.setAlphaComponent(onColorState(rightTextColor, hasFocus), 143))
        }
      } else {
        ColorStateList.valueOf(onColorState(rightTextColor, hasFocus))
      }
  }

  // The first color is used for the focused state, the second for the unfocused one.
  @ColorInt
  private fun onColorState(colors: IntArray, hasFocus: Boolean): Int {
    return if (hasFocus) colors[0] else colors[1]
  }
}
