/*
 * Long-click action that, inside fragment.ifNetworkConnected, passes the schedule's live channel,
 * if not null, to the fragment's favorite handler.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import io.norvaza.tvguideview.ProgramGuideSchedule
import io.norvaza.tvcoreui.ui.ifNetworkConnected

class FavoriteLongClick(
    private val fragment: AbsTvProgramFragment,
    private val schedule: ProgramGuideSchedule
  ) : () -> Unit {
  override fun invoke() {
    fragment.ifNetworkConnected {
      schedule.liveTv?.let { fragment.onFavoriteButtonClick(it) }
    }
  }
}
