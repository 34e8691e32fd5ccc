/*
 * Binds a token, profile id and keyword to a TV show search. Unlike TvShowHintsApiHelper, it sends
 * no amount.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowSearchApiHelper(private val searchApi: SearchApi,
                            private val token: String,
                            private val profileId: Int,
                            private val keyword: String)
    : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * Returns whatever searchApi.tvshow yields, success or error, unchanged.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> =
        searchApi.tvshow(token, profileId, keyword)
}
