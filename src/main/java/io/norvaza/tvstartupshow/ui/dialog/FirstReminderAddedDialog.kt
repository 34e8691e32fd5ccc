/*
 * Shows a fullscreen confirmation dialog with one OK button that only closes it. The text and icon
 * are tinted in the branding colour, falling back to colorAccent. All view wiring happens in
 * show(), after super.show() has run onCreate and inflated the layout. Focus changes swap the
 * button between a faint rounded fill and a transparent background.
 */
package io.norvaza.tvstartupshow.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.first_reminder_added_dialog_layout.*

class FirstReminderAddedDialog(
    context: Context
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    companion object {
        /**
         * Alpha out of 255 for the focused fill, so 25 gives the branding colour about 10%
         * opacity.
         */
        private const val ALPHA_VALUE = 25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.first_reminder_added_dialog_layout)
    }

    override fun show() {
        // Dialog.show() runs onCreate on first display, so the synthetic view references below
        // resolve only after this call.
        super.show()

        val color = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        val darkenedColor = ColorUtils.setAlphaComponent(color, ALPHA_VALUE)

        ok_text.setTextColor(color)
        ok_icon.setColorFilter(color)
        ok_button.setOnFocusChangeListener { view, hasFocus ->
            view.background = getBackground(hasFocus, darkenedColor)
        }
        ok_button.setOnClickListener { dismiss() }
        // The focus listener is attached before this call, so the button shows its highlight from
        // the start.
        ok_button.requestFocus()
    }

    private fun getBackground(
        hasFocus: Boolean,
        focusColor: Int
    ): Drawable? {
        // Focused builds a new rounded drawable filled with focusColor on every change. Unfocused
        // returns the transparent colour resource as a drawable.
        return if (hasFocus) {
            GradientDrawable().apply {
                cornerRadius = context.resources.getDimension(R.dimen.remove_recent_dialog_focus_corner_radius)
                setColor(focusColor)
            }
        } else {
            ContextCompat.getDrawable(context, R.color.transparent)
        }
    }
}
