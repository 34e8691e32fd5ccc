/*
 * Shows an app update prompt, then a non-cancelable download progress dialog. Both are kept in the
 * shared dialog field from AbsDialogManager. The prompt's download button calls onAgree and closes
 * only when onAgree returns true; the progress dialog replaces whatever is showing.
 */
package io.norvaza.tvstartupshow.objects

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.isTrue
import io.norvaza.tvcoreui.utils.AbsDialogManager
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvstartupshow.R

object UpdateDialog : AbsDialogManager() {
    fun showUpdateDialog(context: Context, onAgree: () -> Boolean) {
        if (dialog?.isShowing.isTrue()) return

        // The positive button gets no handler here because its real click listener is attached on
        // show.
        val alertDialog = AlertDialog.Builder(context, R.style.AppTheme_PopUp).setTitle(R.string.update_app_title)
                .setMessage(R.string.update_app_subtitle).setPositiveButton(R.string.button_download, null)
                .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> }
                .create()

        // Dialog buttons exist only once the dialog is shown, so colours and the download listener
        // are set here.
        alertDialog.setOnShowListener {
            // Without a branding colour, the buttons keep the theme's text colour.
            val drawableColor = BrandingUtils.getColor()?.toInt()
            if (drawableColor != null) {
                val buttonTextColor =
                        DrawableUtils.getFocusableColor(ContextCompat.getColor(context, R.color.white), drawableColor)

                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(buttonTextColor)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(buttonTextColor)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(buttonTextColor)
            }

            // Dismiss only when the download was accepted
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener { if (onAgree()) alertDialog.dismiss() }
        }

        alertDialog.show()
        // The download button takes focus so a remote's centre key accepts the update by default.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
        dialog = alertDialog
    }

    fun showUpdateProgressDialog(context: Context) {

        // A prompt still on screen is dismissed before the progress dialog takes the field.
        if (dialog?.isShowing.isTrue()) dialog?.dismiss()

        // Because it is not cancelable, Back cannot close it; it stays until code dismisses the
        // stored dialog.
        dialog = Alert(context)
                .setTitle(context.getString(R.string.update_app_download_title, context.getString(R.string.app_name)))
                .setView(R.layout.dialog_update_progress).setCancelable(false).show()
    }
}
