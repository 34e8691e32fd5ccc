/*
 * Deletes a batch of rows, matching each by primary key.
 */
package io.norvaza.core.datasource.db.dao.base.delete

import androidx.room.Delete

interface BaseDeleteItemsDao<T> {

    @Delete
    suspend fun delete(items: Collection<T>)
}
