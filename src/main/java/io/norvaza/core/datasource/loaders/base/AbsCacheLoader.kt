package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Helper class to fetch data only from cache.
 *
 * @see AbsCacheSaver
 */
internal abstract class AbsCacheLoader<ResultType>: Loader<ResultType> {

    override suspend fun load(): StatefulData<ResultType> {
        // Any Exception from the cache read is returned as a DatabaseError result instead of being
        // thrown.
        return try {
            StatefulData.success(loadFromCache())
        } catch (exception : Exception) {
            StatefulData.error(DataErrorType.DatabaseError(exception))
        }
    }

    /**
     * Loads data from cache.
     */
    protected abstract suspend fun loadFromCache() : ResultType
}
