/*
 * Maps the first sport event item through mapSportEvent, which gives null for a missing item or
 * id. In that case EmptyEntity.emptySportEvent is returned.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

object SingleSportEventMapper : Mapper<ItemListResponse<SportEventItem>, SportEvent> {
    override fun fromRequestToResult(data: ItemListResponse<SportEventItem>): SportEvent {
        return data.data?.firstOrNull().mapSportEvent() ?: EmptyEntity.emptySportEvent
    }
}
