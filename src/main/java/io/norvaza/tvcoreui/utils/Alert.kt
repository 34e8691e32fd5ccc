/*
 * Dialog builder using the pop-up theme, whose created dialogs recolor the text of their positive,
 * neutral and negative buttons each time they are shown.
 */
package io.norvaza.tvcoreui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvcoreui.R

class Alert(context: Context) : AlertDialog.Builder(context, R.style.AppTheme_PopUp) {

    override fun create(): AlertDialog = super.create().also { dialog ->
        dialog.setOnShowListener {
            // This runs in the show listener, after the dialog's views exist. The branding color
            // wins over the accent resource and is passed with white to getFocusableColor to get
            // the button text color.
            val buttonColor = BrandingUtils.getColor()
                    ?: ContextCompat.getColor(dialog.context, R.color.colorAccent)
            val textColor = DrawableUtils.getFocusableColor(
                    ContextCompat.getColor(dialog.context, R.color.white),
                    buttonColor
            )
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(textColor)
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(textColor)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(textColor)
        }
    }
}
