/*
 * Maps raw EPG programs into LiveTv.Program values, copying title and description and parsing
 * times with the pattern yyyyMMddHHmmss.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.epg.EpgProgram

/**
 * Null input gives null, and null entries are skipped, so the list never holds nulls.
 */
internal fun mapPrograms(data: List<EpgProgram>?): List<LiveTv.Program>? =
    data?.mapNotNull { mapProgram(it) }

fun mapProgram(data: EpgProgram?): LiveTv.Program? =
    data?.let { program ->
        val title = program.title
        val description = program.desc
        // A null start or stop leaves that time null instead of being parsed.
        val startTime = program.start?.let { TimeUtils.getDate(it, "yyyyMMddHHmmss") }
        val endTime = program.stop?.let { TimeUtils.getDate(it, "yyyyMMddHHmmss") }
        LiveTv.Program(
            title,
            description,
            startTime,
            endTime
        )
    }
