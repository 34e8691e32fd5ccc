/*
 * Declares the queries over the sport_event_category table that the inherited save, update,
 * cross-reference and load contracts need. It reads every category, reads categories by a set of
 * ids, and reads one category with its sport events through the cross-reference table.
 * SportEventCategoryAndCrossRefDao_Impl implements these queries against a RoomDatabase.
 */
package io.norvaza.core.datasource.db.dao.crossref.category

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndItemsLoadDao
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCrossReferenceDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.entity.crossref.category.SportEventAndSportEventCategoryCrossReference
import io.norvaza.data.relation.category.SportEventCategoryAndSportEvents

@Dao
interface SportEventCategoryAndCrossRefDao : BaseSaveSingleItemDao<SportEventCategory>, BaseSaveItemsDao<SportEventCategory>,
    BaseCrossReferenceDao<SportEventAndSportEventCategoryCrossReference>, BaseUpdateSingleItemDao<SportEventCategory>,
    BaseUpdateItemsDao<SportEventCategory>, BaseLoadAllItemsDao<SportEventCategory>, BaseLoadItemsDao<SportEventCategory>,
    BaseCategoryAndItemsLoadDao<SportEventCategoryAndSportEvents> {

    /**
     * An empty table gives an empty list, not null. Every row becomes one SportEventCategory, in
     * the order SQLite returns them, since the query has no ORDER BY.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM sport_event_category")
    override suspend fun getAll(): List<SportEventCategory>

    /**
     * The result can be shorter than ids, because ids with no row are left out. Its order does not
     * follow ids, and a duplicate id still matches its row once. An empty collection leaves the IN
     * list with no placeholders, which SQLite accepts and which matches no row, so the result is
     * empty.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM sport_event_category WHERE category_id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<SportEventCategory>

    /**
     * Room gives null when no category has this id, though the type doesn't show it: the cache
     * loaders then report the failed read of LoadItemsByCategoryDaoHelper as a DatabaseError.
     */
    @JvmSuppressWildcards
    @Transaction
    @Query("SELECT * FROM sport_event_category WHERE category_id = :categoryId")
    override suspend fun getCategoryWithItems(categoryId: String): SportEventCategoryAndSportEvents
}
