/*
 * Holds one url and, on each load, fetches it through plainApi, passing back the body typed as a
 * String.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.error.ResponseError

class PlainApiHelper(private val plainApi: PlainApi, private val url: String) : ApiHelper<String> {

    override suspend fun load(): NetworkResponse<String, ResponseError> = plainApi.get(url)
}
