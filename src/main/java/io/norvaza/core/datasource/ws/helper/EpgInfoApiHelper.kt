/*
 * Loads EPG data in two requests: EpgApi first returns info holding a link, and SideLinkApi then
 * fetches the EPG from that link. The two calls have different body types, so a failed info
 * response cannot be returned directly and is re-created with the same payload under the EPG type.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgResponse

@Deprecated("We don't use this request now")
class EpgInfoApiHelper(
    private val epgApi: EpgApi,
    private val sideLinkApi: SideLinkApi,
    private val token: String,
    private val profileId: Int,
    private val categoryId: Int,
    private val slice: Int
) : ApiHelper<EpgResponse> {

    companion object {
        /**
         * Passed as the timezone argument of every info request.
         */
        private const val ZERO_TIMEZONE = "0"
    }

    override suspend fun load(): NetworkResponse<EpgResponse, ResponseError> {
        val mediaResponse = epgApi.getEpgInfo(token, profileId, categoryId, ZERO_TIMEZONE, slice)
        // An error response is handed on as it is, and a response with no link as an unknown error.
        val link = when (mediaResponse) {
            is NetworkResponse.Success -> mediaResponse.body.data?.link
            is NetworkResponse.ServerError -> return NetworkResponse.ServerError(mediaResponse.body, mediaResponse.response)
            is NetworkResponse.NetworkError -> return NetworkResponse.NetworkError(mediaResponse.error)
            is NetworkResponse.UnknownError -> return NetworkResponse.UnknownError(mediaResponse.error, mediaResponse.response)
        } ?: return NetworkResponse.UnknownError(IllegalStateException("EPG info response has no link"), null)
        // Reached only with a non-null link. The second response, success or failure, is returned
        // as it is.
        return sideLinkApi.getEpg(link)
    }
}
