/*
 * Contract for turning a NetworkResponse with ResponseError into StatefulData;
 * ChangelogResponseHandlerImpl implements it.
 */
package io.norvaza.core.delegate.base

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

interface NetworkResponseHandler {
    fun <T : Any> handleResponse(response: NetworkResponse<T, ResponseError>): StatefulData<T>
}
