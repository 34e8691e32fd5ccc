package io.norvaza.data.response.item

import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.response.history.HistoryData

/**
 * duration is in minutes; event_date is "yyyy-MM-dd'T'HH:mm:ss".
 */
data class SportEventItem(
    val id: String?,
    val title: String?,
    val duration: Int?,
    val event_date: String?,
    val isFavorite: Boolean?,
    val category: CategoryItem?,
    val history: ItemResponse<HistoryData?>?,
)
