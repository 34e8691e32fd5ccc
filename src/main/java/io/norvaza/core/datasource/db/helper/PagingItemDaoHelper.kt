package io.norvaza.core.datasource.db.helper

/**
 * Stores the pages a remote mediator loads, together with their paging keys.
 */
interface PagingItemDaoHelper<T, RK> {

    suspend fun save(items: List<T>, remoteKeys: List<RK>)

    /**
     * Drops the stored pages before a refresh starts over.
     */
    suspend fun clear()
}
