/*
 * Stores sport events and their links to categories in Room, and pages the events back one
 * category at a time. insertItemAndCrossReference chains insert, update and insertCrossReference
 * in one transaction. clearCategory drops only the links of a category, and clear drops only event
 * rows. getPagingItemsByCategory reads the events linked to one category through a join.
 */
package io.norvaza.core.datasource.db.dao.crossref.item

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCrossReferenceDao
import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefDao
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.mapSportEventCrossReference
import kotlinx.coroutines.runBlocking

@Dao
interface SportEventAndCrossRefDao : BaseSaveSingleItemDao<SportEvent>, BaseSaveItemsDao<SportEvent>,
    BaseCrossReferenceDao<SportEventAndSportEventCategoryCrossReference>, BaseUpdateSingleItemDao<SportEvent>,
    BaseUpdateItemsDao<SportEvent>, BaseItemAndCrossRefDao<SportEvent>, BasePagingLoadByCategoryDao<SportEvent> {

    /**
     * An item already stored keeps its links to other categories; insertItemAndCrossReference then updates it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insert(items: Collection<@JvmSuppressWildcards SportEvent>)

    @Transaction
    override fun insertItemAndCrossReference(items: List<@JvmSuppressWildcards SportEvent>, categoryId: String) {
        // runBlocking lets this non-suspending method run the three suspending calls one after
        // another, blocking the calling thread until the last one finishes.
        runBlocking {
            insert(items)
            // Rewrites the rows that insert skipped for an existing id, so each stored event ends
            // with the new field values.
            update(items)
            // Link rows are built from the items and categoryId only after both event writes have
            // run.
            insertCrossReference(items.mapSportEventCrossReference(categoryId))
        }
    }

    @JvmSuppressWildcards
    @Query("DELETE FROM sport_events")
    override suspend fun clear()

    /**
     * Events stay in sport_events; only this category's links are removed.
     */
    @Query("DELETE FROM sport_event_cross_ref WHERE category_id = :categoryId")
    override suspend fun clearCategory(categoryId: String)

    /**
     * Only the event's columns are selected: the event's own category columns would otherwise meet
     * the link's category_id under one name.
     */
    @Query(
        """
        SELECT sport_events.* FROM sport_event_cross_ref
        INNER JOIN sport_events ON sport_events.sport_event_id = sport_event_cross_ref.sport_event_id
        WHERE sport_event_cross_ref.category_id = :categoryId
        ORDER BY sport_event_cross_ref.cross_ref_pk
        """
    )
    /**
     * Page order follows the cross_ref_pk of each link.
     */
    override fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, SportEvent>
}
