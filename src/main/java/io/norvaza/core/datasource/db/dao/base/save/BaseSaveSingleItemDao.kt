/*
 * Suspending insert of one item; a conflicting stored row is replaced.
 */
package io.norvaza.core.datasource.db.dao.base.save

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseSaveSingleItemDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: T)
}
