package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError

/**
 * Like ApiHelper, but each load() names the window: offset is the index of the first item.
 */
interface PagingApiHelper<RequestType> {
    suspend fun load(offset: Int, limit: Int): NetworkResponse<RequestType, ResponseError>
}
