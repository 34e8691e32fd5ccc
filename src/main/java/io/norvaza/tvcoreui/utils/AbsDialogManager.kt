package io.norvaza.tvcoreui.utils

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Keeps the dialog a manager shows last, so a new one is not stacked on a dialog still showing. */
abstract class AbsDialogManager {

    var dialog: Dialog? = null

    fun destroyDialog() {
        dialog?.dismiss()
        dialog = null
    }

    protected fun createOkDialog(
        context: Context,
        title: String,
        cancelable: Boolean = true,
        onAgree: (() -> Unit)? = null,
        subTitle: String? = null
    ): AlertDialog = createOkDialog(context, title, cancelable, onAgree, message = subTitle)
}
