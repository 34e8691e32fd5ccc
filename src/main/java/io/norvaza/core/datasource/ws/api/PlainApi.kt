package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches a whole address as it is given and returns the body as text.
 */
interface PlainApi {
    @GET
    suspend fun get(@Url url: String): NetworkResponse<String, ResponseError>
}
