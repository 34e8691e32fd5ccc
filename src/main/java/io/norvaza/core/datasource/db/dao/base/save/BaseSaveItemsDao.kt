/*
 * Suspending batch insert; an item that conflicts with a stored row replaces that row.
 */
package io.norvaza.core.datasource.db.dao.base.save

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseSaveItemsDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: Collection<@JvmSuppressWildcards T>)
}
