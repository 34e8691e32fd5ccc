/*
 * Pages through a profile's favorite TV shows, keeping order fixed for the instance while each
 * load(offset, limit) fetches a new window; no sort type is sent.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

/**
 * The profile id comes before the token here, as the repositories pass them.
 */
class TvShowFavoritePagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String,
    private val order: String
) : PagingApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * The API call still takes the token before the profile id.
     */
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> =
        favoriteApi.getTvShowsRange(token, profileId, offset, limit, order)
}
