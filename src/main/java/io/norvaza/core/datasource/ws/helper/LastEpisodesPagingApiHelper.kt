package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowEpisodeItem

/**
 * The latest episode of each favorite TV show. The profile id comes before the token here, as the
 * repositories pass them.
 */
class LastEpisodesPagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String
) : PagingApiHelper<ItemListResponse<TvShowEpisodeItem>> {

    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<TvShowEpisodeItem>, ResponseError> =
        favoriteApi.getTvShowEpisodesRange(token, profileId, offset, limit)
}
