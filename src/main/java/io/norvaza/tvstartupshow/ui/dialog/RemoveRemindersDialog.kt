/*
 * Asks for confirmation before removing reminders in a fullscreen dialog with a delete button and
 * a cancel button. Both buttons use the same focus background: the branding colour, or
 * colorAccent, at low alpha with rounded corners. Only delete calls the caller's callback. Cancel
 * takes the initial focus.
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
import kotlinx.android.synthetic.main.remove_reminders_dialog_layout.*

class RemoveRemindersDialog(
    context: Context,
    private val removeRemindersCallback: () -> Unit
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog) {

    companion object {
        /**
         * Alpha out of 255, so the focused fill is about 10% opacity of the branding colour.
         */
        private const val ALPHA_VALUE = 25
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remove_reminders_dialog_layout)
    }

    override fun show() {
        // First display runs onCreate here, which inflates the layout before the views below are
        // touched.
        super.show()

        val color = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
        val darkenedColor = ColorUtils.setAlphaComponent(color, ALPHA_VALUE)

        // The delete button gets only the focus background; its text and icon are not tinted here.
        delete_reminders_button.setOnFocusChangeListener { view, hasFocus ->
            view.background = getBackground(hasFocus, darkenedColor)
        }
        // The callback runs before dismiss, so removal is triggered while the dialog is still
        // open.
        delete_reminders_button.setOnClickListener {
            removeRemindersCallback()
            dismiss()
        }

        cancel_text.setTextColor(color)
        cancel_icon.setColorFilter(color)
        cancel_button.setOnFocusChangeListener { view, hasFocus ->
            view.background = getBackground(hasFocus, darkenedColor)
        }
        cancel_button.setOnClickListener { dismiss() }
        // The initial focus lands on cancel, so a single confirm press does not delete reminders
        // by accident.
        cancel_button.requestFocus()
    }

    // Focused returns a new rounded drawable in focusColor. Unfocused returns the transparent
    // colour resource.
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
