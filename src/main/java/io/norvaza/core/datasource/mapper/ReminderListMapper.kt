/*
 * Converts a reminder item list response into Reminder entities by handing the whole conversion to
 * the toEntityList extension.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.Reminder
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.ReminderItem
import io.norvaza.data.toEntityList

object ReminderListMapper :
    Mapper<ItemListResponse<ReminderItem>, List<Reminder>> {
    override fun fromRequestToResult(data: ItemListResponse<ReminderItem>): List<Reminder> {
        return data.toEntityList()
    }
}
