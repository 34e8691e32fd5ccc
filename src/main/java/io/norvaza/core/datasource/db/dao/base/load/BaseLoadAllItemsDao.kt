/*
 * Suspending read that returns the stored items as one list.
 */
package io.norvaza.core.datasource.db.dao.base.load

interface BaseLoadAllItemsDao<T> {

    @JvmSuppressWildcards
    suspend fun getAll(): List<T>
}
