/*
 * Shows a single-choice sort dialog with alphabetical and reversed-alphabetical options,
 * preselects the current sort type, and applies a newly chosen order to the guide.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.enumes.SortType
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.utils.Alert
import io.norvaza.tvguideview.TvGuideView
import io.norvaza.tvstartupshow.R

class SortDialogAction(
    private val fragment: AbsTvProgramFragment
  ) : (AbsActivity) -> Unit {
  override fun invoke(context: AbsActivity) {
    Alert(context).setTitle(fragment.getString(R.string.sort_by)).setSingleChoiceItems(
        arrayOf(
            fragment.getString(R.string.sort_alphabet), fragment.getString(
                R.string.sort_alphabet_reversed
              )
          ), when (fragment.viewModel.getSortType()) {
        // ASC maps to index 0 and DESC to index 1. Any other sort type gives -1, which matches
        // neither option.
        SortType.ASC -> 0
        SortType.DESC -> 1
        else -> -1
      },
        { dialogInterface, i ->
          when (i) {
            0 -> {
              // Picking the sort that is already active, or having no network connection, changes
              // nothing; the dialog still closes below.
              if (fragment.viewModel.getSortType() != SortType.ASC && NetworkUtils.isConnected(context)) {
                fragment.handleLoading(true)
                fragment.setSort(SortType.ASC)
                // The loading state and setSort come first. If the fragment has no view or no
                // tvguide view, hiding the table is skipped.
                fragment.view?.findViewById<TvGuideView>(R.id.tvguide)?.hideTable()
              }
            }
            1 -> {
              if (fragment.viewModel.getSortType() != SortType.DESC && NetworkUtils.isConnected(context)
              ) {
                fragment.handleLoading(true)
                fragment.setSort(SortType.DESC)
                fragment.view?.findViewById<TvGuideView>(R.id.tvguide)?.hideTable()
              }
            }
          }
          // Runs after every click, including any index other than 0 or 1.
          dialogInterface.dismiss()
        }).show()
  }

}
