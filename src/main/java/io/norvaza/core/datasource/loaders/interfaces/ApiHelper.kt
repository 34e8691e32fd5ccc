/*
 * Contract for one server call, answering with a NetworkResponse that uses ResponseError.
 */
package io.norvaza.core.datasource.loaders.interfaces

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError

interface ApiHelper<RequestType> {
    suspend fun load(): NetworkResponse<RequestType, ResponseError>
}
