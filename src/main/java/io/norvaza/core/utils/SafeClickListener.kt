package io.norvaza.core.utils

import android.os.SystemClock
import android.view.View

/**
 * Drops clicks that come within interval milliseconds of the last accepted one.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
