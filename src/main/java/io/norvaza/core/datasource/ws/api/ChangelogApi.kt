/*
 * Declares two Retrofit calls against the base URL: one reads the version list from output.json,
 * the other reads one changelog by version and file name.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.ChangelogVersionsResponse
import io.norvaza.data.response.changelog.ChangelogResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ChangelogApi {

    @GET("output.json")
    suspend fun getChangelogVersions(): NetworkResponse<ChangelogVersionsResponse, ResponseError>

    /**
     * Each value fills one segment, and Retrofit percent-encodes any slash in it.
     */
    @GET("{version}/{file_name}")
    suspend fun getChangelog(
        @Path("version") version: String,
        @Path("file_name") fileName: String
    ): NetworkResponse<ChangelogResponse, ResponseError>
}
