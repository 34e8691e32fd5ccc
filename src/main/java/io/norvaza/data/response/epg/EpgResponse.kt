package io.norvaza.data.response.epg

/**
 * data maps a channel's EPG id to its programs.
 */
data class EpgResponse(
    val data: Map<String, List<EpgProgram>>?,
)
