/*
 * Decorates another paging helper over TV guide items behind the same interface, so it can take
 * the inner helper's place. Each load delegates with the caller's offset and limit.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvGuideItem

class TvGuideNewPagingApiHelper(private val apiHelper: PagingApiHelper<ItemListResponse<TvGuideItem>>)
    : PagingApiHelper<ItemListResponse<TvGuideItem>> {

    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError> {
        val response = apiHelper.load(offset, limit)
        // Rebuilds each variant from its own fields, so body, raw response and error reach the
        // caller as received; as a when expression over the sealed type it must name every
        // subtype.
        return when (response) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.body, response.response)
            is NetworkResponse.ServerError -> NetworkResponse.ServerError(response.body, response.response)
            is NetworkResponse.NetworkError -> NetworkResponse.NetworkError(response.error)
            is NetworkResponse.UnknownError -> NetworkResponse.UnknownError(response.error, response.response)
        }
    }
}
