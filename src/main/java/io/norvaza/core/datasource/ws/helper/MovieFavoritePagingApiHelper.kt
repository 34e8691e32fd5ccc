/*
 * Pages through a profile's favorite movies, with order fixed for the instance and a new window
 * per load(offset, limit); unlike the live TV favorites helper, no sort type is sent.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

/**
 * The profile id comes before the token here, as the repositories pass them.
 */
class MovieFavoritePagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String,
    private val order: String
) : PagingApiHelper<ItemListResponse<MovieItem>> {

    /**
     * The API call still takes the token before the profile id.
     */
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> =
        favoriteApi.getMoviesRange(token, profileId, offset, limit, order)
}
