package io.norvaza.tvguideview

/** What the guide's rows and cells reach of the view that holds them. */
interface ProgramGuideHolder<T> {
    val programGuideGrid: ProgramGuideGridView<T>
    val programGuideManager: ProgramGuideManager
    val timelineRowScrollOffset: Int
    val displayShowProgress: Boolean
    fun onScheduleClickedInternal(schedule: ProgramGuideSchedule)
}
