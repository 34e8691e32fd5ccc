/*
 * Loads one stored item by its string id, or null when no row matches.
 */
package io.norvaza.core.datasource.db.dao.base.load

interface BaseLoadSingleItemDao<T> {

    /**
     * LoadSingleItemDaoHelper turns a null result into a failure.
     */
    suspend fun get(id: String): T?
}
