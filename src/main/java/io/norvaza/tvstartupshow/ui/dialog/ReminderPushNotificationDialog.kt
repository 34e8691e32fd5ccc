/*
 * Shows a fullscreen reminder prompt with a title, a subtitle, a watch button and a close button.
 * Both buttons share one focus style: a rounded fill of the branding colour at low alpha, or
 * transparent when unfocused. The branding colour falls back to colorAccent. Only the watch button
 * calls back to the caller, and both buttons dismiss the dialog.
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
import kotlinx.android.synthetic.main.reminder_push_notification_dialog_layout.*

class ReminderPushNotificationDialog(
    context: Context,
    private val title: String,
    private val subtitle: String,
    private val watchCallback: () -> Unit
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    companion object {
        /**
         * Alpha out of 255, so the focused fill is the branding colour at about 10% opacity.
         */
        private const val ALPHA_VALUE = 25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reminder_push_notification_dialog_layout)
    }

    override fun show() {
        // Triggers onCreate on first display, which inflates the layout the synthetic views below
        // depend on.
        super.show()

        val color = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        val darkenedColor = ColorUtils.setAlphaComponent(color, ALPHA_VALUE)

        title_text.text = title
        subtitle_text.text = subtitle

        watch_button.setOnFocusChangeListener { view, hasFocus ->
            view.background = getBackground(hasFocus, darkenedColor)
        }
        // The callback runs before dismiss, so the caller acts while the dialog is still showing.
        watch_button.setOnClickListener {
            watchCallback()
            dismiss()
        }
        // Watch gets initial focus, and its listener is already set, so it starts highlighted.
        watch_button.requestFocus()

        // Only the close button's text and icon are tinted here; the watch button's content keeps
        // its layout colours.
        close_text.setTextColor(color)
        close_icon.setColorFilter(color)
        close_button.setOnFocusChangeListener { view, hasFocus ->
            view.background = getBackground(hasFocus, darkenedColor)
        }
        close_button.setOnClickListener { dismiss() }
    }

    // Builds a new rounded drawable per focus gain. On loss it returns the transparent colour
    // resource, clearing the fill.
    private fun getBackground(
        hasFocus: Boolean,
        focusColor: Int
    ): Drawable? {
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
