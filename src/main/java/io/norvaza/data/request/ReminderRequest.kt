package io.norvaza.data.request

/**
 * start and stop are "yyyy-MM-dd'T'HH:mm:ss" in GMT.
 */
data class ReminderRequest(
    val epgId: String,
    val imageUrl: String?,
    val liveTvTitle: String,
    val programDescription: String?,
    val programTitle: String?,
    val start: String?,
    val stop: String?,
)
