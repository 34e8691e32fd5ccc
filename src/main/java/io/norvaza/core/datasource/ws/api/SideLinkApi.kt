/*
 * Fetches guide data from a full address given at call time, such as the link getEpgInfo returns,
 * and parses it as EpgResponse.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface SideLinkApi {
    @GET
    suspend fun getEpg(@Url link: String): NetworkResponse<EpgResponse, ResponseError>
}
