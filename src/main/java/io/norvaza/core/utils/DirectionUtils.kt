package io.norvaza.core.utils

import android.content.Context
import android.view.KeyEvent
import android.view.View

object DirectionUtils {
    /**
     * The D-pad key as the layout reads it: in a right-to-left layout left and right swap; any
     * other key comes back unchanged.
     */
    fun getDPadDirection(context: Context?, keyCode: Int): Int {
        if (context?.resources?.configuration?.layoutDirection != View.LAYOUT_DIRECTION_RTL) return keyCode
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> KeyEvent.KEYCODE_DPAD_RIGHT
            KeyEvent.KEYCODE_DPAD_RIGHT -> KeyEvent.KEYCODE_DPAD_LEFT
            else -> keyCode
        }
    }
}
