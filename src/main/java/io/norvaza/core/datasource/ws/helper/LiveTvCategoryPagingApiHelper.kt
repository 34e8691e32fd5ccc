/*
 * Pages through one live TV category whose id and sort type are fixed per instance, while each
 * load(offset, limit) asks InfoApi for a new window. For example, load(40, 20) requests up to 20
 * items starting at index 40.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

/**
 * The profile id comes before the token here, as the repositories pass them.
 */
class LiveTvCategoryPagingApiHelper(
    private val infoApi: InfoApi,
    private val profileId: Int,
    private val token: String,
    private val id: Int,
    private val sortType: String
) : PagingApiHelper<ItemListResponse<LiveTvItem>> {

    /**
     * The API call still takes the token first, even though the constructor takes the profile id
     * first.
     */
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> =
        infoApi.getLiveTvCategoryItemRange(token, profileId, id, offset, limit, sortType)
}
