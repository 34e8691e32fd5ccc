package io.norvaza.core.datasource.db.dao.remotekey

import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.data.entity.key.LiveTvRemoteKey

/**
 * A key can only be stored for an item that is stored; it is deleted with the item.
 */
@Dao
interface LiveTvRemoteKeyDao : BaseLoadSingleItemDao<LiveTvRemoteKey>, BaseSaveItemsDao<LiveTvRemoteKey> {

    @Query("SELECT * FROM live_tv_key WHERE id = :id")
    override suspend fun get(id: String): LiveTvRemoteKey?
}
