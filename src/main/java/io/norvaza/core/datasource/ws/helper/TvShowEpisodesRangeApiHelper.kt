/*
 * Fixes one range of TV show episodes for a profile through the favorites API. Unlike the other
 * favorite range helpers, it takes no order, so the sorting is whatever the endpoint returns.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowEpisodeItem

class TvShowEpisodesRangeApiHelper(private val favoriteApi: FavoriteApi,
                                   private val token: String,
                                   private val profileId: Int,
                                   private val offset: Int,
                                   private val limit: Int)
    : ApiHelper<ItemListResponse<TvShowEpisodeItem>> {

    /**
     * Forwards token, profile, offset and limit and returns the response untouched.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowEpisodeItem>, ResponseError> =
        favoriteApi.getTvShowEpisodesRange(token, profileId, offset, limit)
}
