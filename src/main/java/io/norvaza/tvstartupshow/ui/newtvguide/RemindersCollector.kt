/*
 * Feeds reminder updates to the UI; collectLatest cancels an unfinished update when newer data
 * arrives.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import kotlinx.coroutines.flow.collectLatest

suspend fun AbsTvProgramFragment.collectReminders() {
  viewModel.remindersFlow.collectLatest { model ->
    this.updateRemindersUIState(model)
  }
}
