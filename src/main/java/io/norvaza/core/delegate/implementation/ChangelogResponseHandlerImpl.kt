/*
 * ServerError and NetworkError share the mapError extension, while UnknownError skips it and wraps
 * its throwable directly in DataErrorType.UnknownError.
 */
package io.norvaza.core.delegate.implementation

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.delegate.base.NetworkResponseHandler
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * A changelog answer becomes success with its body, or an error mapped as the loaders map theirs.
 */
class ChangelogResponseHandlerImpl : NetworkResponseHandler {
    /**
     * As an expression, the when must cover every NetworkResponse subtype, so a new subtype in the
     * library stops this from compiling until it gets its own branch.
     */
    override fun <T : Any> handleResponse(response: NetworkResponse<T, ResponseError>): StatefulData<T> =
        when (response) {
            is NetworkResponse.Success -> StatefulData.success(response.body)
            is NetworkResponse.ServerError -> StatefulData.error(response.mapError())
            is NetworkResponse.NetworkError -> StatefulData.error(response.mapError())
            is NetworkResponse.UnknownError -> StatefulData.error(DataErrorType.UnknownError(response.error))
        }
}
