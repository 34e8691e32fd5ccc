/*
 * Builds one LiveTv with an empty title from each id and program-list pair in the response; a null
 * data field gives an empty list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.epg.EpgResponse

object EpgMapper : Mapper<EpgResponse, List<LiveTv>> {
    override fun fromRequestToResult(data: EpgResponse): List<LiveTv> =
        data.data?.map { (id, programs) ->
            LiveTv(
                id,
                "",
                programs = mapPrograms(programs).orEmpty().toMutableList()
            )
        } ?: emptyList()
}
