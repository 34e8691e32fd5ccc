package io.norvaza.core.datasource.db.dao.base.load

/**
 * Ids with no row are left out of the result.
 */
interface BaseLoadItemsDao<T> {

    @JvmSuppressWildcards
    suspend fun get(ids: Collection<String>): List<T>
}
