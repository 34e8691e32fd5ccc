package io.norvaza.core.datasource.db.dao.base.delete

import androidx.room.Delete

/**
 * The row is matched by primary key; a missing row is not an error.
 */
interface BaseDeleteSingleItemDao<T> {

    @Delete
    suspend fun delete(item: T)
}
