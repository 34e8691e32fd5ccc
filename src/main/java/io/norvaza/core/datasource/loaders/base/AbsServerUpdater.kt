/*
 * Sends an item to the server through a subclass-supplied call and turns each of the four
 * NetworkResponse outcomes into a StatefulData. On success it returns the item that was passed in,
 * not the server's response body. Network and server errors go through mapError, and unknown
 * errors are wrapped in DataErrorType.UnknownError.
 */
package io.norvaza.core.datasource.loaders.base

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.Updater
import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

abstract class AbsServerUpdater<RequestType, ResultType>: Updater<ResultType> {

    /**
     * Subclasses make the actual request; update ignores the RequestType body of a success.
     */
    protected abstract suspend fun updateServer(item: ResultType): NetworkResponse<RequestType, ResponseError>

    override suspend fun update(item: ResultType): StatefulData<ResultType> {
        return when (val response = updateServer(item)) {
            is NetworkResponse.Success -> StatefulData.success(item)
            is NetworkResponse.NetworkError -> StatefulData.error(response.mapError())
            is NetworkResponse.ServerError -> StatefulData.error(response.mapError())
            is NetworkResponse.UnknownError -> StatefulData.error(DataErrorType.UnknownError(response.error))
        }
    }
}
