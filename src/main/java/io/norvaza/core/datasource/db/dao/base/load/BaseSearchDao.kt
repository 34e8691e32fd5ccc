package io.norvaza.core.datasource.db.dao.base.load

/**
 * Items whose title contains the keyword.
 */
interface BaseSearchDao<T> {

    @JvmSuppressWildcards
    suspend fun search(keyword: String): List<T>
}
