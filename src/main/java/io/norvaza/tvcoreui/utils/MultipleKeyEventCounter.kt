package io.norvaza.tvcoreui.utils

import android.view.KeyEvent

/** Tells a single key press from a held key, whose repeated events arrive one after another. */
class MultipleKeyEventCounter {

    private var counter = 0

    fun checkIsSingleKeyEvent(event: KeyEvent?): Boolean {
        event ?: return true
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                counter = if (event.repeatCount > 0) counter + 1 else 1
                counter <= 1
            }
            KeyEvent.ACTION_UP -> (counter <= 1).also { resetCounter() }
            else -> counter <= 1
        }
    }

    fun resetCounter() {
        counter = 0
    }
}
