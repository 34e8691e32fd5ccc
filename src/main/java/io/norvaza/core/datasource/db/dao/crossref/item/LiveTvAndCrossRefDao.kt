/*
 * Declares Room access to live_tvs rows and to their live_tv_cross_ref links to categories.
 * insertItemAndCrossReference is the write path: it stores a batch of channels, refreshes the ones
 * already stored and links each channel to one category, all inside one transaction. Reads go
 * through a paging source over one category's links joined to their channels, while clear and
 * clearCategory remove channels or one category's links.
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
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.mapLiveTvCrossReference
import kotlinx.coroutines.runBlocking

@Dao
interface LiveTvAndCrossRefDao : BaseSaveSingleItemDao<LiveTv>, BaseSaveItemsDao<LiveTv>,
    BaseCrossReferenceDao<LiveTvAndLiveTvCategoryCrossReference>, BaseUpdateSingleItemDao<LiveTv>,
    BaseUpdateItemsDao<LiveTv>, BaseItemAndCrossRefDao<LiveTv>, BasePagingLoadByCategoryDao<LiveTv> {

    /**
     * An item already stored keeps its links to other categories; insertItemAndCrossReference then updates it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insert(items: Collection<@JvmSuppressWildcards LiveTv>)

    /**
     * The steps must run in this order. insert adds only ids not yet stored, update then rewrites
     * every column of the rows with matching ids, and the links are written last, once each
     * channel row exists.
     */
    @Transaction
    override fun insertItemAndCrossReference(items: List<@JvmSuppressWildcards LiveTv>, categoryId: String) {
        // runBlocking lets this plain method call the suspend DAO methods; it holds the calling
        // thread until all three finish.
        runBlocking {
            insert(items)
            update(items)
            insertCrossReference(items.mapLiveTvCrossReference(categoryId))
        }
    }

    /**
     * Deletes every channel row; this statement does not touch live_tv_cross_ref.
     */
    @JvmSuppressWildcards
    @Query("DELETE FROM live_tvs")
    override suspend fun clear()

    /**
     * Only the category's links go; the channel rows stay, even when no category links them any
     * more.
     */
    @Query("DELETE FROM live_tv_cross_ref WHERE category_id = :categoryId")
    override suspend fun clearCategory(categoryId: String)

    /**
     * Rows come back in cross_ref_pk order, and an unknown category id gives an empty source.
     */
    @Query(
        """
        SELECT * FROM live_tv_cross_ref
        INNER JOIN live_tvs ON live_tvs.live_tv_id = live_tv_cross_ref.live_tv_id
        WHERE live_tv_cross_ref.category_id = :categoryId
        ORDER BY live_tv_cross_ref.cross_ref_pk
        """
    )
    override fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, LiveTv>
}
