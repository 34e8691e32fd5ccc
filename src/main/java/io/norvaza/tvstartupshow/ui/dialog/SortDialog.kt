package io.norvaza.tvstartupshow.ui.dialog

import android.content.Context
import io.norvaza.data.enumes.SortType
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvstartupshow.R

/**
 * The TV guide's channel order: A–Z or Z–A. Choosing one dismisses the dialog and hands it on.
 */
class SortDialog(
    private val context: Context,
    private val onSortSelected: (SortType) -> Unit
) {
    fun show() {
        Alert(context)
            .setTitle(context.getString(R.string.sort_by))
            .setSingleChoiceItems(
                arrayOf(context.getString(R.string.sort_alphabet), context.getString(R.string.sort_alphabet_reversed)),
                -1
            ) { dialog, which ->
                onSortSelected(if (which == 0) SortType.ASC else SortType.DESC)
                dialog.dismiss()
            }
            .show()
    }
}
