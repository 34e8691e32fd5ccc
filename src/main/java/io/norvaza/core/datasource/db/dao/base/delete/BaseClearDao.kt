package io.norvaza.core.datasource.db.dao.base.delete

/**
 * Deletes every row of the DAO's table.
 */
interface BaseClearDao {

    @JvmSuppressWildcards
    suspend fun clear()
}
