/*
 * Vertical counterpart of the horizontal base grid, with the same logic. Each key event goes
 * through a MultipleKeyEventCounter whose result sets whether focus may leave the grid, and a
 * focus search that leaves the grid resets the counter.
 */
package io.norvaza.tvcoreui.widget.gridview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.setFocusOutAllowed
import io.norvaza.tvcoreui.ui.containsView
import io.norvaza.tvcoreui.utils.MultipleKeyEventCounter

open class BaseVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr) {

    private val multipleKeyEventCounter by lazy { MultipleKeyEventCounter() }

    override fun focusSearch(focused: View?, direction: Int): View? =
        super.focusSearch(focused, direction).apply {
            // The found view is returned unchanged; the only side effect is the reset.
            if (!this@BaseVerticalGridView.containsView(this)) multipleKeyEventCounter.resetCounter()
        }

    /**
     * The counter is checked before super.dispatchKeyEvent, so the focus-out flag is in place by
     * the time the event moves focus.
     */
    override fun dispatchKeyEvent(event: KeyEvent?) =
        multipleKeyEventCounter.checkIsSingleKeyEvent(event).apply { setFocusOutAllowed(this, this) }
            .let { super.dispatchKeyEvent(event) }
}
