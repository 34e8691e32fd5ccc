/*
 * Shows a dialog asking to clear all recent items. Confirming runs a sequence inside
 * ifNetworkConnected: it hides the clear button, asks the view model to clear everything,
 * refreshes the empty-state handling and shows a removal snackbar.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.utils.showDeleteSnackBar
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvstartupshow.R
import kotlin.jvm.internal.Lambda

private class RecentFragmentInitViews1(
    val fragment: RecentFragment
) : Lambda<Unit>(1), (AbsActivity) -> Unit {
    override fun invoke(activity: AbsActivity) {
        Alert(activity)
            .setTitle(R.string.clear_recent)
            .setPositiveButton(R.string.details_remove) { _, _ ->
                fragment.ifNetworkConnected {
                    // requireView throws if the fragment has no view when the button is pressed;
                    // the ?. skips hiding when no view with that id exists.
                    fragment.requireView().findViewById<ImageView>(R.id.clear_recent_button)?.visibility = View.GONE
                    fragment.clearRecentViewModel.clearAllRecent()
                    fragment.manageEmptyFragment()
                    fragment.showDeleteSnackBar(R.string.remove_all_recent_item)
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
            // Default focus goes to the cancel button
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.requestFocus()
    }
}
