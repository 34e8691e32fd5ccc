/*
 * Captures a TV show keyword search with a result amount so callers holding only an ApiHelper can
 * run it without arguments.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowHintsApiHelper(private val searchApi: SearchApi,
                           private val token: String,
                           private val profileId: Int,
                           private val keyword: String,
                           private val amount: Int)
    : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * The amount reaches tvshowRange as given; any cap on it, or any handling of an empty keyword,
     * is left to that call.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> =
        searchApi.tvshowRange(token, profileId, keyword, amount)
}
