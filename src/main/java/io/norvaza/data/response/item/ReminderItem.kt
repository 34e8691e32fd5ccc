package io.norvaza.data.response.item

import java.util.Date

/**
 * A reminder as the server stores it; userId and profileNumber name its owner.
 */
data class ReminderItem(
    val id: String,
    val profileNumber: Int,
    val userId: String,
    val epgId: String,
    val epgTitle: String,
    val epgImageUrl: String?,
    val programTitle: String?,
    val programDescription: String?,
    val startTime: Date?,
    val stopTime: Date?,
)
