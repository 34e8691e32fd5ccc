/*
 * Writes a media response's secure link into the LiveTv passed to the constructor and returns that
 * same instance, so each mapper serves one channel.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.MediaResponse

internal class LiveTvMediaMapper(
    private val liveTv: LiveTv
) : Mapper<MediaResponse, LiveTv> {

    override fun fromRequestToResult(data: MediaResponse): LiveTv {
        liveTv.mediaUrl = data.data?.secureLink
        return liveTv
    }
}
