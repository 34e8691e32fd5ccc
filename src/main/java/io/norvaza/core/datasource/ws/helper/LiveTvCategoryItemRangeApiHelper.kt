/*
 * Wraps one live TV category request whose window is fixed at construction, so every load()
 * repeats the identical call; LiveTvCategoryPagingApiHelper hits the same endpoint when the window
 * has to move.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvCategoryItemRangeApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int,
    private val offset: Int,
    private val limit: Int,
    private val sortType: String
) : ApiHelper<ItemListResponse<LiveTvItem>> {

    /**
     * Offset and limit are not checked here and reach the server exactly as constructed.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> =
        infoApi.getLiveTvCategoryItemRange(token, profileId, id, offset, limit, sortType)
}
