/*
 * Shows a TextClock from an inflated layout and appends the AM/PM text from TimeUtils to each time
 * the clock writes.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextClock
import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvstartupshow.R

class CurrentTimeClock @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.current_time_clock_layout, this)
        setupClock()
    }

    private fun setupClock() {
        findViewById<TextClock>(R.id.current_time).addTextChangedListener(object : TextWatcher {
            // Breaks the loop caused by assigning text inside onTextChanged: it is set before the
            // assignment, so the nested callback only clears it. For example, a tick that writes
            // 10:15 becomes 10:15 plus the AM/PM string, and the nested call for that write stops
            // there.
            private var isTextChangeProgrammatically = false

            override fun afterTextChanged(s: Editable?) {
                // Do nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isTextChangeProgrammatically) {
                    isTextChangeProgrammatically = false
                } else {
                    isTextChangeProgrammatically = true
                    findViewById<TextClock>(R.id.current_time).text = "$s ${TimeUtils.getAmPmString(context)}"
                }
            }

        })
    }

}
