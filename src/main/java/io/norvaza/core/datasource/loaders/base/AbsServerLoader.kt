package io.norvaza.core.datasource.loaders.base

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

import timber.log.Timber

/**
 * Helper class to fetch data from the API and save it to cache.
 * The internal process is as follows:
 * 1. Fetch data from API.
 *      1.1. Map and save to cache (a failure while saving is only logged).
 * 2. If something is wrong:
 *      2.1. Return the mapped error if Network error.
 *      2.2. Return the mapped error if Server error.
 *      2.3. Return Unknown Error in all other cases.
 */
abstract class AbsServerLoader<RequestType, ResultType> : Loader<ResultType> {

    override suspend fun load(): StatefulData<ResultType> {
        return loadFromApi()
    }

    /**
     * Loads data from API.
     */
    protected open suspend fun loadFromApi(): StatefulData<ResultType> {
        // The when covers every NetworkResponse variant. Network and server errors go through the
        // mapError extensions, and anything else becomes UnknownError.
        return when (val response = loadFromServer()) {
            is NetworkResponse.Success -> {
                // map() runs outside the try below, so an exception thrown while mapping reaches
                // the caller.
                val oneValueToStore = response.body.map()
                try {
                    // A failed cache write is only logged. The freshly mapped value is still
                    // returned as success.
                    saveToCache(oneValueToStore)
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
                StatefulData.success(oneValueToStore)
            }
            is NetworkResponse.NetworkError -> StatefulData.error(response.mapError())
            is NetworkResponse.ServerError -> StatefulData.error(response.mapError())
            is NetworkResponse.UnknownError -> StatefulData.error(DataErrorType.UnknownError(response.error))
        }
    }

    /**
     * Loads data from server using desired endpoint.
     */
    protected abstract suspend fun loadFromServer(): NetworkResponse<RequestType, ResponseError>

    /**
     * Maps incoming request type to desired database model.
     */
    protected abstract fun RequestType.map(): ResultType

    /**
     * Saves data to cache.
     */
    protected abstract suspend fun saveToCache(item: ResultType)
}
