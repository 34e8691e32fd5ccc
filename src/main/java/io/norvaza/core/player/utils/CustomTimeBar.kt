package io.norvaza.core.player.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * Holds a key-hold counter and the playback position alongside the default time bar.
 */
class CustomTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : DefaultTimeBar(context, attrs) {

    private var mPosition = 0L
    private var clampedClicks = 0L

    var boost = 1L
        private set

    override fun setBufferedPosition(bufferedPosition: Long) {
        // A buffered position equal to the last value passed to setPosition is ignored, and the
        // bar keeps its previous buffered value.
        if (bufferedPosition != mPosition)
            super.setBufferedPosition(bufferedPosition)
    }

    override fun setPosition(position: Long) {
        mPosition = position
        super.setPosition(position)
    }

    /**
     * Counts consecutive key events so the time bar can move faster while a key is held.
     * A key release resets the count; any other event raises the count and updates [boost].
     */
    fun recordKeyEvent(event: KeyEvent?) {
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            // boost is not reset here; it keeps its last value until the next press recomputes it.
            clampedClicks = 0
        } else {
            clampedClicks++
            boost = boostChecker(clampedClicks)
        }
    }

    /**
     * Examples: clicks 1–21 give 1, 22–23 give 2, 24–25 give 3, and 26 or more give 4.
     */
    private fun boostChecker(clicks: Long) =
        when {
            clicks > 25 -> 4
            clicks > 23 -> 3
            clicks > 21 -> 2
            else -> 1
        }.toLong()
}
