/*
 * Sends a sport event keyword query to SearchApi's range call together with amount;
 * SportEventSearchApiHelper sends the same keyword without any count.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventHintsApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String,
    private val amount: Int
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * The keyword is sent as given; it is not trimmed and an empty keyword is not checked here.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> =
        searchApi.sporteventRange(token, profileId, keyword, amount)
}
