package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.tvshow.Episode

@Dao
interface EpisodeDao : BaseSaveItemsDao<Episode>, BaseUpdateSingleItemDao<Episode>, BaseUpdateItemsDao<Episode>,
    BaseUpdateProgressDao<Episode>, BaseFavoritePagingLoadDao<Episode>, BaseClearDao {

    @Query("UPDATE episodes SET episode_progress = :progress WHERE id = :id")
    override suspend fun updateProgress(id: String, progress: Long)

    /**
     * The episodes stored with a paging key, in the order their keys were stored.
     */
    @Query("SELECT episodes.* FROM episodes INNER JOIN episode_key ON episode_key.id = episodes.id ORDER BY episode_key.rowid")
    override fun getFavoritePagingItems(): PagingSource<Int, Episode>

    /**
     * Their paging keys go with them.
     */
    @JvmSuppressWildcards
    @Query("DELETE FROM episodes")
    override suspend fun clear()
}
