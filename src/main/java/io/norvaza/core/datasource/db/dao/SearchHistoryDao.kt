package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao : BaseSaveSingleItemDao<SearchRequest>, BaseSaveItemsDao<SearchRequest>,
    BaseDeleteSingleItemDao<SearchRequest>, BaseClearDao {

    /**
     * Newest first; emits again on every change of the table.
     */
    @Query("SELECT * FROM search_requests WHERE type = :type ORDER BY timestamp DESC")
    fun subscribeAll(type: SearchType): Flow<List<SearchRequest>>

    @Query("DELETE FROM search_requests WHERE type = :type")
    suspend fun clear(type: SearchType)

    /**
     * Keeps only the newest entries of this type, at most limit of them.
     */
    @Query("DELETE FROM search_requests WHERE type = :type AND search_keyword NOT IN (SELECT search_keyword FROM search_requests WHERE type = :type ORDER BY timestamp DESC LIMIT :limit)")
    suspend fun trim(type: SearchType, limit: Int)

    /**
     * Stores the request as the newest of its keyword and type, then drops the oldest entries of
     * that type beyond limit.
     */
    @Transaction
    suspend fun updateHistory(searchRequest: SearchRequest, limit: Int) {
        insert(searchRequest)
        trim(searchRequest.type, limit)
    }

    @JvmSuppressWildcards
    @Query("DELETE FROM search_requests")
    override suspend fun clear()
}
