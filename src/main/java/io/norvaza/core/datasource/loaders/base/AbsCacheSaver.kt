package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Helper class to save data only to cache.
 *
 * @see AbsCacheLoader
 */
internal abstract class AbsCacheSaver<ResultType> {

    /**
     * Saves data to cache.
     */
    suspend fun save(item: ResultType): StatefulData<Nothing?> {
        // Success carries null because saving yields no value. Any Exception is returned as
        // DatabaseError instead of being thrown.
        return try {
            saveCache(item)
            StatefulData.success(null)
        } catch (exception: Exception) {
            StatefulData.error(DataErrorType.DatabaseError(exception))
        }
    }

    /**
     * Saves data to cache.
     */
    protected abstract suspend fun saveCache(item: ResultType)
}
