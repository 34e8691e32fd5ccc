package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.response.item.SportEventItem

fun mapSportEvent(data: SportEventItem?): SportEvent? =
    data?.run {
        // An item without an id maps to null instead of a SportEvent.
        val id = this.id ?: return null

        // A missing duration becomes -1, and getProgress gets that same value.
        SportEvent(
            id = id,
            title = title.orEmpty(),
            duration = duration?.let { TimeUtils.minsToMills(it) } ?: -1L,
            progress = history?.data.getProgress(duration?.let { TimeUtils.minsToMills(it) } ?: -1L),
            eventDate = event_date?.let { TimeUtils.getDate(it, "yyyy-MM-dd'T'HH:mm:ss") },
            isFavorite = isFavorite ?: false,
            category = mapCategory(category)
        )
    }
