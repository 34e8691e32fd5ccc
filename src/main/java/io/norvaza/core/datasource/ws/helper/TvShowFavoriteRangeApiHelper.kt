/*
 * Wraps one fixed request for a page of favorite TV show items. Offset, limit and order are final,
 * so every load repeats the same slice, and another page or sort needs a new instance.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowFavoriteRangeApiHelper(private val favoriteApi: FavoriteApi,
                                   private val token: String,
                                   private val profileId: Int,
                                   private val offset: Int,
                                   private val limit: Int,
                                   private val order: String)
    : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * Hands all five values to getTvShowsRange in its parameter order and returns its response
     * unchanged.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> =
        favoriteApi.getTvShowsRange(token, profileId, offset, limit, order)
}
