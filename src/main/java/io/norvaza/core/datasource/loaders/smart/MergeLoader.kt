/*
 * Runs a server load and a cache read in parallel and combines their data with a caller-supplied
 * merge function, or reads only the cache when fetch is false. The returned state and error always
 * come from the server result, and the cache adds data only.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.statelivedata.state.StatefulData

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import timber.log.Timber

class MergeLoader<RequestType, ResultType>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val saveDaoHelper: SaveDaoHelper<ResultType>,
    private val loadDaoHelper: LoadDaoHelper<ResultType>,
    private val mergeFunction: (ResultType, ResultType) -> ResultType,
    private val fetch: Boolean
) : Loader<ResultType> {

    override suspend fun load(): StatefulData<ResultType> = coroutineScope {
        // With fetch off, no network call is made, and any cache exception reaches the caller,
        // unlike on the parallel path.
        if (!fetch) return@coroutineScope CacheLoader(loadDaoHelper).load()
        val serverJob = async { ServerLoader(mapper, apiHelper, saveDaoHelper).load() }
        val cacheJob = async {
            try {
                CacheLoader(loadDaoHelper).load()
            } catch (e: Exception) {
                // A cache failure is logged and treated as absent data, so the server result still
                // comes through.
                Timber.e(e)
                null
            }
        }
        val serverData = serverJob.await()
        val cacheData = cacheJob.await()
        // Server state and error are kept; cached data is merged in when present.
        val result = if (isNullOrEmpty(cacheData?.data)) {
            serverData.data
        } else {
            mergeFunction(serverData.data as ResultType, cacheData?.data as ResultType)
        }
        StatefulData(serverData.state, result, serverData.error)
    }

    /**
     * Only List values are checked for emptiness, so any other non-null value counts as present
     * and is merged.
     */
    private fun isNullOrEmpty(data: ResultType?): Boolean =
        data == null || (data is List<*> && data.isEmpty())
}
