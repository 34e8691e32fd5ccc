/*
 * Room data-access interface for the live_tvs table, which stores live TV channels as LiveTv rows.
 * It covers writes, lookups by id and by keyword, favorite lists (whole or paged) and a full
 * clear. The base interfaces fix each method's signature, and the annotations here supply the SQL.
 * The matching implementation class binds the arguments and maps each result row back to a LiveTv.
 */
package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoriteLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.load.BaseSearchDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.livetv.LiveTv

@Dao
interface LiveTvDao : BaseSaveSingleItemDao<LiveTv>, BaseSaveItemsDao<LiveTv>, BaseUpdateSingleItemDao<LiveTv>,
    BaseLoadSingleItemDao<LiveTv>, BaseLoadItemsDao<LiveTv>, BaseLoadAllItemsDao<LiveTv>, BaseSearchDao<LiveTv>,
    BaseFavoriteLoadDao<LiveTv>, BaseFavoritePagingLoadDao<LiveTv>, BaseClearDao {

    /**
     * A channel already stored is updated, not replaced: replacing would delete its links to categories.
     */
    @Upsert
    override suspend fun insert(item: LiveTv)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM live_tvs WHERE live_tv_id = :id")
    override suspend fun get(id: String): LiveTv?

    @JvmSuppressWildcards
    @Query("SELECT * FROM live_tvs WHERE live_tv_id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<LiveTv>

    @JvmSuppressWildcards
    @Query("SELECT * FROM live_tvs")
    override suspend fun getAll(): List<LiveTv>

    /**
     * Matches the keyword anywhere in the title. A NULL title never matches, and a % or _ inside
     * the keyword acts as a LIKE wildcard.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM live_tvs WHERE live_tv_title LIKE '%' || :keyword || '%'")
    override suspend fun search(keyword: String): List<LiveTv>

    @JvmSuppressWildcards
    @Query("SELECT * FROM live_tvs WHERE live_favorite = 1")
    override suspend fun getFavorite(): List<LiveTv>

    /**
     * Uses the same filter as getFavorite, but the rows are loaded page by page through a
     * PagingSource keyed by Int.
     */
    @Query("SELECT * FROM live_tvs WHERE live_favorite = 1")
    override fun getFavoritePagingItems(): PagingSource<Int, LiveTv>

    /**
     * Their links to categories and their paging keys go with them.
     */
    @JvmSuppressWildcards
    @Query("DELETE FROM live_tvs")
    override suspend fun clear()
}
