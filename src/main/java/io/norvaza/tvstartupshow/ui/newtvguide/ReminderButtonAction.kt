/*
 * Handles a reminder button press for one program: an existing reminder is removed; otherwise a
 * chain of checks either shows a bell snackbar message or creates the reminder. Both the removal
 * path and the creation path turn on the fragment's loading state before calling the view model.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.checkDataNotEmpty
import io.norvaza.core.utils.isEnded
import io.norvaza.core.utils.isLessThanFiveMinutes
import io.norvaza.data.ProgramUi
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.R

class ReminderButtonAction(
    private val isReminder: Boolean,
    private val fragment: AbsTvProgramFragment,
    private val programUi: ProgramUi
  ) : (AbsActivity) -> Unit {
  override fun invoke(activity: AbsActivity) {
    // The checks run in order and the first match wins. Removal skips every check. With 20 or more
    // reminders, the limit notice appears even for an ended or live program, because that check
    // comes first.
    if (isReminder) {
      fragment.handleLoading(true)
      fragment.viewModel.removeReminder(programUi)
    } else if (fragment.reminders.size >= 20) SnackBarUtils.Builder(fragment.requireContext())
        .apply { drawableResId = R.drawable.ic_bell_fill_small; messageResId = R.string.reminder_notice }
        .build()
    else if (programUi.isEnded()) SnackBarUtils.Builder(fragment.requireContext())
        .apply { drawableResId = R.drawable.ic_bell_fill_small; messageResId = R.string.program_ended }
        .build()
    else if (programUi.isLive) SnackBarUtils.Builder(fragment.requireContext())
        .apply { drawableResId = R.drawable.ic_bell_fill_small; messageResId = R.string.program_live }
        .build()
    else if (programUi.isLessThanFiveMinutes()) SnackBarUtils.Builder(fragment.requireContext())
        .apply { drawableResId = R.drawable.ic_bell_fill_small; messageResId = R.string.program_start }
        .build()
    else if (!programUi.checkDataNotEmpty) SnackBarUtils.Builder(fragment.requireContext())
        .apply { drawableResId = R.drawable.ic_bell_fill_small; messageResId = R.string.reminder_empty }
        .build()
    else {
      // Reaching here means there are fewer than 20 reminders, isEnded, isLive and
      // isLessThanFiveMinutes are all false, and checkDataNotEmpty holds.
      fragment.handleLoading(true)
      fragment.viewModel.createReminder(programUi)
    }
  }

}
