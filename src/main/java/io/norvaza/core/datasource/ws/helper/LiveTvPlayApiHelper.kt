/*
 * Requests live TV playback media from PlayApi. load() appends the .m3u8 suffix to the stored epg
 * value, so an epg of 123 is sent as 123.m3u8.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.MediaResponse

class LiveTvPlayApiHelper(
    private val playApi: PlayApi,
    private val token: String,
    private val profileId: Int,
    private val epg: String
) : ApiHelper<MediaResponse> {

    override suspend fun load(): NetworkResponse<MediaResponse, ResponseError> {
        return playApi.getLiveTvEpgPlay(token, profileId, "$epg.m3u8")
    }
}
