package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

/**
 * Rewrites the stored row of the item; an item not stored is not added.
 */
internal class UpdateSingleItemDaoHelper<T>(private val itemDao: BaseUpdateSingleItemDao<T>) : SaveDaoHelper<T> {

    override suspend fun save(data: T) {
        itemDao.update(data)
    }
}
