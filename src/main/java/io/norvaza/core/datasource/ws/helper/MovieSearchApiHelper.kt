/*
 * Binds a token, profile id and keyword to a movie search so load needs no arguments. Unlike
 * MovieHintsApiHelper, it passes no amount.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

class MovieSearchApiHelper(private val searchApi: SearchApi,
                           private val token: String,
                           private val profileId: Int,
                           private val keyword: String)
    : ApiHelper<ItemListResponse<MovieItem>> {

    /**
     * Returns whatever searchApi.movie yields, success or error, without inspecting it.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> =
        searchApi.movie(token, profileId, keyword)
}
