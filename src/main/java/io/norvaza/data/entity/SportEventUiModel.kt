package io.norvaza.data.entity

import java.util.Date

/**
 * A row of the sport event list: ContentHeader is the first event of a date, shown under a date
 * header; Content is any other event.
 */
sealed class SportEventUiModel {
    abstract val data: SportEvent

    data class ContentHeader(val date: Date, override val data: SportEvent) : SportEventUiModel()

    data class Content(override val data: SportEvent) : SportEventUiModel()
}
