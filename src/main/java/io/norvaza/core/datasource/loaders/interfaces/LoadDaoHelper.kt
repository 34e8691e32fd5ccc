/*
 * Contract for reading one value from the local database.
 */
package io.norvaza.core.datasource.loaders.interfaces

interface LoadDaoHelper<ResultType> {
    suspend fun load(): ResultType
}
