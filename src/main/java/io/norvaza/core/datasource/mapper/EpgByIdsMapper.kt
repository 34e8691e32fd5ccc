/*
 * Turns an EPG-by-ids response into one LiveTv per entry, each with an empty title and programs
 * taken from the entry's full list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.epg.EpgByIdsResponse

object EpgByIdsMapper : Mapper<EpgByIdsResponse, List<LiveTv>> {
    override fun fromRequestToResult(data: EpgByIdsResponse): List<LiveTv> =
        data.data?.mapNotNull {
            // Null entries and entries without an id are skipped. A null data list gives an empty
            // result.
            val id = it?.id ?: return@mapNotNull null
            LiveTv(
                id,
                "",
                programs = mapPrograms(it.full).orEmpty().toMutableList()
            )
        } ?: emptyList()
}
