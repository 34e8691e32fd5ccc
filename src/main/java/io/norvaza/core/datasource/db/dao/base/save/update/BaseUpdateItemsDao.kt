/*
 * Suspending Room update that rewrites each item's stored row, matched by primary key.
 */
package io.norvaza.core.datasource.db.dao.base.save.update

import androidx.room.Update

interface BaseUpdateItemsDao<T> {

    @Update
    suspend fun update(items: Collection<T>)
}
