/*
 * Reports progress for one episode to HistoryApi: show id, season, episode, a watched value and
 * seconds are all fixed at construction, so each new position needs a new instance.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class TvShowHistoryApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val tvShowId: String,
    private val season: Int,
    private val episode: Int,
    private val watched: Int,
    private val seconds: Int
) : ApiHelper<EmptyResponse> {

    /**
     * The watched value goes as an Int, and the arguments keep the constructor's order after the
     * token and profile id.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        historyApi.postTvShowHistory(token, profileId, tvShowId, season, episode, watched, seconds)
}
