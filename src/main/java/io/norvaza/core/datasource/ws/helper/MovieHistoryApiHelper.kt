/*
 * Reports a seconds value for one movie to HistoryApi; id and seconds are fixed at construction,
 * so reporting a different position needs a new instance.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class MovieHistoryApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val id: String,
    private val seconds: Int
) : ApiHelper<EmptyResponse> {

    /**
     * Each call reposts the same id and seconds.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        historyApi.postMovieHistory(token, profileId, id, seconds)
}
