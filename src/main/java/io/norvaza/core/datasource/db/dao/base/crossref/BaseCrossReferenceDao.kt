/*
 * Inserts a batch of cross-reference rows, replacing any stored row they conflict with.
 */
package io.norvaza.core.datasource.db.dao.base.crossref

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseCrossReferenceDao<CR> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCrossReference(crossRefs: Collection<CR>)
}
