/*
 * Maps sport event items from a list response into SportEvent entities, and joins event ids into a
 * single string with toComaString. The top-level mapSportEvent does the per-item work for this
 * object and for SingleSportEventMapper.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

object SportEventMapper :
    Mapper<ItemListResponse<SportEventItem>, List<SportEvent>> {
    override fun fromRequestToResult(data: ItemListResponse<SportEventItem>): List<SportEvent> {
        // Items that mapSportEvent rejects are dropped, and a null data list gives an empty list.
        return data.data
            ?.mapNotNull { it.mapSportEvent() } ?: emptyList()
    }

    /**
     * Joins the id of each event with toComaString. idsToString does the same for ids already
     * extracted.
     */
    fun toIds(sportEvents: Collection<SportEvent>): String = sportEvents
        .map { it.id }
        .toComaString()

    fun idsToString(ids: Collection<String>): String = ids.toComaString()
}

fun SportEventItem?.mapSportEvent(): SportEvent? =
    this?.run {
        // An item without an id maps to null rather than to a partial event.
        val id = this.id ?: return null

        SportEvent(
            id = id,
            title = title.orEmpty(),
            duration = duration?.let { TimeUtils.minsToMills(it) } ?: -1L,
            progress = history?.data.getProgress(duration?.let { TimeUtils.minsToMills(it) } ?: -1L),
            date = event_date?.let { TimeUtils.getDate(it, "yyyy-MM-dd'T'HH:mm:ss") },
            isFavorite = isFavorite ?: false,
            category = mapCategory(category)
        )
    }
