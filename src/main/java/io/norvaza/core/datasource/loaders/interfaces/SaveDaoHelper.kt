/*
 * Contract for applying a value to the database: insert, update or delete.
 */
package io.norvaza.core.datasource.loaders.interfaces

interface SaveDaoHelper<ResultType> {
    suspend fun save(data: ResultType)
}
