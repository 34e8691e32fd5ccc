/*
 * Captures a movie keyword search together with a result amount, so callers that only see
 * ApiHelper can run it through an argument-free load.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

class MovieHintsApiHelper(private val searchApi: SearchApi,
                          private val token: String,
                          private val profileId: Int,
                          private val keyword: String,
                          private val amount: Int)
    : ApiHelper<ItemListResponse<MovieItem>> {

    /**
     * The amount goes to movieRange unchanged; any bound on it, or any handling of an empty
     * keyword, is left to that call.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> =
        searchApi.movieRange(token, profileId, keyword, amount)
}
