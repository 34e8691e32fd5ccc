package io.norvaza.core.datasource.db.dao.remotekey

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.data.entity.key.TvShowRemoteKey

/**
 * A key can only be stored for an item that is stored; it is deleted with the item.
 */
@Dao
interface TvShowRemoteKeyDao : BaseLoadSingleItemDao<TvShowRemoteKey>, BaseSaveItemsDao<TvShowRemoteKey> {

    @Query("SELECT * FROM tv_show_key WHERE id = :id")
    override suspend fun get(id: String): TvShowRemoteKey?
}
