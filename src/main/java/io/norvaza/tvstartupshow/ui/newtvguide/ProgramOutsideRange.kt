package io.norvaza.tvstartupshow.ui.newtvguide

import io.norvaza.data.entity.livetv.LiveTv

// True when the program ends before the range starts or starts after the range ends.
class ProgramOutsideRange(
    private val start: Long,
    private val end: Long
  ) : (LiveTv.Program?) -> Boolean {
  override fun invoke(program: LiveTv.Program?): Boolean {
    // Null program or missing times give false; a program touching a range edge counts as inside.
    return (program?.stop?.let { it.time < start } == true) || (program?.start?.let {
        it.time > end
      } == true)
  }

}
