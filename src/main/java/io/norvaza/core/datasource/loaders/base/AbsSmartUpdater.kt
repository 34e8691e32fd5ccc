/*
 * Writes an item to the cache and the server at the same time and reports the server's outcome as
 * StatefulData. When the server update fails, the cache gets the item's reverted form instead.
 */
package io.norvaza.core.datasource.loaders.base

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.interfaces.Updater
import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

abstract class AbsSmartUpdater<RequestType, ResultType> : Updater<ResultType> {

    /**
     * Gives the value the cache should hold after the server rejects the update.
     */
    protected abstract fun ResultType.revertChanges(): ResultType

    protected abstract suspend fun updateCache(item: ResultType)

    protected abstract suspend fun updateServer(item: ResultType): NetworkResponse<RequestType, ResponseError>

    // The cache is updated optimistically and reverted when the server update fails.
    override suspend fun update(item: ResultType): StatefulData<ResultType> = coroutineScope {
        // Runs alongside the network call, and coroutineScope still waits for it before update
        // returns.
        val cacheWrite = async { updateCache(item) }
        val result: StatefulData<ResultType> = when(val response = updateServer(item)) {
            is NetworkResponse.Success -> StatefulData.success(item)
            is NetworkResponse.NetworkError -> StatefulData.error(response.mapError())
            is NetworkResponse.ServerError -> StatefulData.error(response.mapError())
            is NetworkResponse.UnknownError -> StatefulData.error(DataErrorType.UnknownError(response.error))
        }
        if (result.error != null) {
            // Awaiting first makes the optimistic write finish before the revert, so the reverted
            // value is the one that stays cached.
            cacheWrite.await()
            updateCache(item.revertChanges())
        }
        result
    }
}
