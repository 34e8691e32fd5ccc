/*
 * ApiHelper that loads live TV items for several epg ids in one request. load joins the list with
 * commas, so the ids a and b become the single path value a,b.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvByIdApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val ids: List<String>
) : ApiHelper<ItemListResponse<LiveTvItem>> {

    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> =
        infoApi.getLiveTvsByEpg(token, profileId, ids.joinToString(","))
}
