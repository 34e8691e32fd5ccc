/*
 * Holds at most one non-cancelable LoadingViewDialog for the whole process: showing is skipped
 * while one shows or the activity finishes, and destroying it dismisses and forgets it.
 */
package io.norvaza.tvcoreui.utils

import android.app.Activity
import io.norvaza.tvcoreui.ui.dialog.LoadingViewDialog

/** The one full-screen loading indicator shown over an activity. */
object LoadingDialog {

    private var dialog: LoadingViewDialog? = null

    fun showLoadingDialog(activity: Activity) {
        if (dialog?.isShowing == true || activity.isFinishing) return
        dialog = LoadingViewDialog(activity).apply {
            setCancelable(false)
            show()
        }
    }

    fun destroyDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
