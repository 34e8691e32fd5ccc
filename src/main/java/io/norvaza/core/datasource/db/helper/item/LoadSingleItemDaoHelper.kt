package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

/**
 * Fails when no item with the id is stored.
 */
internal class LoadSingleItemDaoHelper<T>(
    private val itemDao: BaseLoadSingleItemDao<T>,
    private val id: String
) : LoadDaoHelper<T> {

    override suspend fun load(): T {
        return itemDao.get(id)!!
    }
}
