/*
 * Fetches several sport events in one InfoApi request by joining their ids into a single
 * comma-separated value.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventByIdApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val ids: List<String>
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * For ids ["3", "9"] the value sent is "3,9"; ids must not contain commas, and an empty list
     * sends an empty value.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> =
        infoApi.getSportEventsByIds(token, profileId, ids.joinToString(","))
}
