/*
 * Factory functions for themed Alert dialogs. createOkDialog and createCancelableDialog build a
 * dialog but do not show it, so the caller must call show(), while showHomeExitDialog shows an
 * exit confirmation at once. Nullable callbacks are optional and run when their button is clicked.
 */
package io.norvaza.tvcoreui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.norvaza.tvcoreui.R

const val IPS_COUNT_LIMIT_CODE = 429


/**
 * message may be null, and positiveTestId is the string resource for the button label, defaulting
 * to R.string.ok.
 */
fun createOkDialog(context: Context,
                        title: String,
                        cancelable: Boolean = true,
                        onAgree: (() -> Unit)? = null,
                        positiveTestId: Int = R.string.ok,
                        message: String? = null): AlertDialog {
    return Alert(context).setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveTestId) { _, _ -> onAgree?.invoke() }
            .create()
}

fun showHomeExitDialog(context: Context,
                       onAgree: () -> Unit) {
    Alert(context).setTitle(R.string.exit_dialog)
            .setPositiveButton(R.string.yes) { _, _ -> onAgree.invoke() }
            .setNegativeButton(R.string.no) { _, _ -> }
            .show().getButton(AlertDialog.BUTTON_NEGATIVE)?.requestFocus()
}

/**
 * Like createOkDialog with an added negative button whose click runs onCancel; onCancel is not run
 * by back-press cancellation, which cancelable alone allows.
 */
fun createCancelableDialog(context: Context,
                                title: String,
                                cancelable: Boolean = true,
                                onAgree: (() -> Unit)? = null,
                                onCancel: (() -> Unit)? = null,
                                positiveTestId: Int = R.string.ok,
                                negativeTestId: Int = R.string.cancel,
                                message: String? = null): AlertDialog {
    return Alert(context).setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveTestId) { _, _ -> onAgree?.invoke() }
            .setNegativeButton(negativeTestId) { _, _ -> onCancel?.invoke() }
            .create()
}
