package io.norvaza.data.entity

import java.util.Date

/**
 * A reminder for one program of one channel, owned by a user and one of the user's profiles.
 */
data class Reminder(
    val id: String,
    val userId: String,
    val profileNumber: Int,
    val epgId: String,
    val epgTitle: String,
    val epgImageUrl: String?,
    val programDescription: String?,
    val programTitle: String?,
    val startTime: Date?,
    val stopTime: Date?,
)
