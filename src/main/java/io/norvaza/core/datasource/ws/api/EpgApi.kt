/*
 * Retrofit calls for programme-guide data. Both suspend functions send the authorization token and
 * profile id as headers and put every other argument into the path. Each returns a NetworkResponse
 * that holds either the parsed body or a ResponseError.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.MediaResponse
import io.norvaza.data.response.epg.EpgByIdsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Retrofit URL-encodes path values, so a timezone such as Europe/London is sent as one segment,
 * while a comma in ids stays as written.
 */
interface EpgApi {
    /**
     * ids is one path segment; several epg ids come comma-joined.
     */
    @GET("epg/{epg_ids}")
    suspend fun getEpgByIds(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("epg_ids") ids: String
    ): NetworkResponse<EpgByIdsResponse, ResponseError>

    /**
     * Answers with data.link, the address SideLinkApi.getEpg then fetches.
     */
    @GET("epg/info/{category_id}/{timezone}/{slice}")
    suspend fun getEpgInfo(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("category_id") categoryId: Int,
        @Path("timezone") timezone: String,
        @Path("slice") slice: Int
    ): NetworkResponse<MediaResponse, ResponseError>
}
