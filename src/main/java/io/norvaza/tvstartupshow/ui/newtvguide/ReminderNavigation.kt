/*
 * Stateless singleton action that opens the reminders screen for the given activity through
 * NavigationUtils.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.objects.NavigationUtils

object ReminderNavigation : (AbsActivity) -> Unit {
  override fun invoke(context: AbsActivity) {
    NavigationUtils.gotoReminders(context)
  }

}
