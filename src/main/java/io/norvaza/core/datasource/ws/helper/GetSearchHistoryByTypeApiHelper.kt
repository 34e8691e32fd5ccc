/*
 * ApiHelper for one page of a profile's search history of one type. Offset and limit are fixed at
 * construction, so each page needs its own helper; for example, offset 20 with limit 10 requests
 * history/search/{type}/20/10.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.response.history.HistoryResponse
import io.norvaza.data.response.history.SearchHistoryItem

class GetSearchHistoryByTypeApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val searchType: SearchType,
    private val offset: Int,
    private val limit: Int
) : ApiHelper<HistoryResponse<SearchHistoryItem>> {

    override suspend fun load(): NetworkResponse<HistoryResponse<SearchHistoryItem>, ResponseError> =
        historyApi.getSearchHistory(token, profileId, searchType.data, offset, limit)
}
