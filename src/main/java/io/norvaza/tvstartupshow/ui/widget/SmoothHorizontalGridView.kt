/*
 * A horizontal grid that throttles left and right D-pad presses, so held or rapid presses get
 * through at most once per scrollDelay milliseconds.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import io.norvaza.tvcoreui.widget.gridview.BaseHorizontalGridView
import io.norvaza.tvstartupshow.R

class SmoothHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHorizontalGridView(
    context,
    attrs,
    defStyle
) {

  private var lastScrollTime: Long = 0L
  var scrollDelay: Long

  init {
    val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SmoothHorizontalGridView)
    // The delay comes from the first styleable attribute and defaults to 250 ms.
    scrollDelay = attrsArray.getInt(0, 250).toLong()
    attrsArray.recycle()

    setOnUnhandledKeyListener {
      if (it.action == KeyEvent.ACTION_UP) {
        // Releasing a key resets the timer, so the next fresh press is never throttled.
        lastScrollTime = 0L
        return@setOnUnhandledKeyListener false
      }
      if (it.keyCode != KeyEvent.KEYCODE_DPAD_LEFT && it.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
        return@setOnUnhandledKeyListener false
      }
      val now = System.currentTimeMillis()
      // With 250 ms and a press let through at 1000, a repeat at 1100 is reported as handled, and
      // one at 1260 passes and becomes the new mark.
      if (now - lastScrollTime < scrollDelay) {
        return@setOnUnhandledKeyListener true
      }
      lastScrollTime = now
      return@setOnUnhandledKeyListener false
    }
  }
}
