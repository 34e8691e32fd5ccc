/*
 * Declares the Room data access interface for stored TV shows and their links to categories.
 * insertItemAndCrossReference writes a batch of shows and then links each one to a single
 * category. The two clear queries empty either the show table or one category's links. The paging
 * query reads a category's shows back through those links.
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
import io.norvaza.data.entity.crossref.category.TvShowAndTvShowCategoryCrossReference
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.mapTvShowCrossReference
import kotlinx.coroutines.runBlocking

@Dao
interface TvShowAndCrossRefDao : BaseSaveSingleItemDao<TvShow>, BaseSaveItemsDao<TvShow>,
    BaseCrossReferenceDao<TvShowAndTvShowCategoryCrossReference>, BaseUpdateSingleItemDao<TvShow>,
    BaseUpdateItemsDao<TvShow>, BaseItemAndCrossRefDao<TvShow>, BasePagingLoadByCategoryDao<TvShow> {

    /**
     * A show already stored is kept as it is, together with its links to other categories.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insert(items: Collection<@JvmSuppressWildcards TvShow>)

    /**
     * Room runs this body inside a transaction. runBlocking lets this non-suspending method call
     * the suspending insert and update, and it blocks the calling thread until the whole block
     * returns. The order matters: insert adds the new shows and skips stored ones, update then
     * gets the same list, and the category links are built only after both.
     */
    @Transaction
    override fun insertItemAndCrossReference(items: List<@JvmSuppressWildcards TvShow>, categoryId: String) {
        runBlocking {
            insert(items)
            update(items)
            insertCrossReference(items.mapTvShowCrossReference(categoryId))
        }
    }

    @JvmSuppressWildcards
    @Query("DELETE FROM tv_shows")
    override suspend fun clear()

    /**
     * Removes only this category's link rows; the shows themselves stay in tv_shows.
     */
    @Query("DELETE FROM tv_show_cross_ref WHERE category_id = :categoryId")
    override suspend fun clearCategory(categoryId: String)

    @Query(
        """
        SELECT * FROM tv_show_cross_ref
        INNER JOIN tv_shows ON tv_shows.tv_show_id = tv_show_cross_ref.tv_show_id
        WHERE tv_show_cross_ref.category_id = :categoryId
        ORDER BY tv_show_cross_ref.cross_ref_pk
        """
    )
    /**
     * Pages follow the cross-reference key order, so a category lists its shows in the same order
     * from one load to the next.
     */
    override fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, TvShow>
}
