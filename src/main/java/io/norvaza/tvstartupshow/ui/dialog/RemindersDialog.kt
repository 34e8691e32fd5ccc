package io.norvaza.tvstartupshow.ui.dialog

import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.ui.newtvguide.ReminderNavigation

/**
 * The TV guide's reminder bell: the reminders are shown by the reminders screen.
 */
class RemindersDialog(private val activity: AbsActivity) {
    fun show() = ReminderNavigation(activity)
}
