package io.norvaza.data.response.epg

/**
 * start and stop are "yyyyMMddHHmmss" in UTC.
 */
data class EpgProgram(
    val title: String?,
    val desc: String?,
    val start: String?,
    val stop: String?,
)
