/*
 * ApiHelper that loads a TV show through the plural call getFullTvShowsByIds, passing its single
 * id string as given. The show therefore comes back as an entry of an ItemListResponse.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

/**
 * The V2 call, whose items carry metaEpisodes.
 */
class FullTvShowByIdApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) : ApiHelper<ItemListResponse<TvShowItem>> {

    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> =
        infoApi.getFullTvShowsByIds(token, profileId, id)
}
