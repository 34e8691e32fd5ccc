/*
 * Pages through a profile's favorite live TV items; order and sort type stay fixed for the
 * instance while every load(offset, limit) fetches a new window from FavoriteApi, e.g. load(0, 30)
 * for the first thirty.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

/**
 * The profile id comes before the token here, as the repositories pass them.
 */
class LiveTvFavoritePagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String,
    private val order: String,
    private val sortType: String
) : PagingApiHelper<ItemListResponse<LiveTvItem>> {

    /**
     * Offset and limit go before order and sort type in the API call.
     */
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> =
        favoriteApi.getLiveTvsRange(token, profileId, offset, limit, order, sortType)
}
