package io.norvaza.data.response.epg

data class EpgByIdsResponse(
    val data: List<Item?>?,
) {
    /**
     * id is the channel's EPG id; full holds its programs.
     */
    data class Item(
        val id: String?,
        val full: List<EpgProgram>?,
    )
}
