/*
 * Click action that builds the program UI data from the schedule and the reminder's id, then
 * passes it with a flag that is true whenever a reminder exists.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import io.norvaza.data.entity.Reminder
import io.norvaza.tvguideview.ProgramGuideSchedule

class ReminderToggle(
    private val fragment: AbsTvProgramFragment,
    private val schedule: ProgramGuideSchedule,
    private val reminder: Reminder?
  ) : () -> Unit {
  override fun invoke() {
    fragment.onReminderButtonClick(fragment.prepareProgramUI(schedule, reminder?.id),
        reminder != null)
  }

}
