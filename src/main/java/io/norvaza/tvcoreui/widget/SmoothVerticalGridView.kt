/*
 * Vertical grid that throttles repeated DPAD up and down presses through the leanback
 * unhandled-key listener. A press that comes sooner than scrollDelay after the last press that
 * went through is consumed by returning true. Releasing a key resets the timer, so the next fresh
 * press always goes through.
 */
package io.norvaza.tvcoreui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import io.norvaza.tvcoreui.R
import io.norvaza.tvcoreui.widget.gridview.BaseVerticalGridView

/**
 * Вертикальный список, ограничивающий частоту скролла по DPAD вверх/вниз не чаще, чем раз в [scrollDelay] мс.
 */

class SmoothVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseVerticalGridView(context, attrs, defStyle) {

    /**
     * Time of the last up or down press that was let through, or 0 after a key release.
     */
    private var lastScrollTime: Long = 0L
    var scrollDelay: Long = 250

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SmoothVerticalGridView)

        // The android:delay attribute overrides the default of 250 ms.
        scrollDelay = array.getInt(
            R.styleable.SmoothVerticalGridView_android_delay,
            250
        ).toLong()

        array.recycle()

        setOnUnhandledKeyListener { event ->
            when (event.action) {
                KeyEvent.ACTION_UP -> {
                    lastScrollTime = 0
                    false
                }
                else -> when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                        val currentTime = System.currentTimeMillis()

                        // With a delay of 250, a press at 1000 goes through, a press at 1100 is
                        // consumed, and one at 1300 goes through. A consumed press does not move
                        // the timer, so a held key goes through about once per delay.
                        if (currentTime - lastScrollTime < scrollDelay) true
                        else {
                            lastScrollTime = currentTime
                            false
                        }
                    }

                    else -> false
                }
            }
        }
    }
}
