/*
 * Declares the Room queries over sport_events: loading by ids, title search, favourites as a list
 * and as a paging source, and clearing the table. Saving and updating come from the inherited base
 * interfaces.
 */
package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoriteLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.load.BaseSearchDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.SportEvent

@Dao
interface SportEventDao : BaseSaveItemsDao<SportEvent>, BaseUpdateSingleItemDao<SportEvent>,
    BaseLoadItemsDao<SportEvent>, BaseSearchDao<SportEvent>, BaseFavoriteLoadDao<SportEvent>,
    BaseFavoritePagingLoadDao<SportEvent>, BaseClearDao {

    /**
     * An empty ids collection yields an empty list; an id given twice still returns its matching
     * row once.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM sport_events WHERE sport_event_id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<SportEvent>

    /**
     * Matches the keyword anywhere in the title; an empty keyword matches every row whose title is
     * not NULL.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM sport_events WHERE sport_event_title LIKE '%' || :keyword || '%'")
    override suspend fun search(keyword: String): List<SportEvent>

    @JvmSuppressWildcards
    @Query("SELECT * FROM sport_events WHERE sport_event_favorite = 1")
    override suspend fun getFavorite(): List<SportEvent>

    /**
     * Uses the same filter as getFavorite, but rows are loaded page by page.
     */
    @Query("SELECT * FROM sport_events WHERE sport_event_favorite = 1")
    override fun getFavoritePagingItems(): PagingSource<Int, SportEvent>

    /**
     * Their links to categories and their paging keys go with them.
     */
    @JvmSuppressWildcards
    @Query("DELETE FROM sport_events")
    override suspend fun clear()
}
