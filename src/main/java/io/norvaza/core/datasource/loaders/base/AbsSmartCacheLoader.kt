/*
 * Prefers cached data and goes to the API only when the cached value fails isValid or reading the
 * cache throws.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.statelivedata.state.StatefulData

abstract class AbsSmartCacheLoader<RequestType, ResultType> : AbsServerLoader<RequestType, ResultType>() {

    protected abstract suspend fun loadFromCache(): ResultType

    /**
     * Returning false forces a server load even when the cache read succeeded.
     */
    protected abstract fun ResultType.isValid(): Boolean

    // Any failure along the cache path falls back to the API.
    override suspend fun load(): StatefulData<ResultType> = try {
        val loaded = loadFromCache()
        if (loaded.isValid()) {
            StatefulData.success(loaded)
        } else {
            loadFromApi()
        }
    } catch (e: Exception) {
        loadFromApi()
    }
}
