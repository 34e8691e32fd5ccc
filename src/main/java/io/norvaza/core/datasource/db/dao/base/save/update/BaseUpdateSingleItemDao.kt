package io.norvaza.core.datasource.db.dao.base.save.update

import androidx.room.Update

/**
 * Rewrites the row with the item's primary key; nothing is inserted when there is none.
 */
interface BaseUpdateSingleItemDao<T> {

    @Update
    suspend fun update(item: T)
}
