/*
 * Suspending callback that forwards the currently playing live channel, possibly null, to the
 * fragment.
 */
package io.norvaza.tvstartupshow.ui.newtvguide

import io.norvaza.data.entity.livetv.LiveTv

class CurrentPlayingLiveTvHandler(
    private val fragment: AbsTvProgramFragment
  ) : suspend (LiveTv?) -> Unit {
  override suspend fun invoke(liveTv: LiveTv?) {
    fragment.onCurrentPlayingLiveTv(liveTv)
  }

}
