package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateItemsDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

/**
 * Rewrites the stored rows of the items; items not stored are not added.
 */
internal class UpdateItemsDaoHelper<T>(private val itemDao: BaseUpdateItemsDao<T>) : SaveDaoHelper<List<T>> {

    override suspend fun save(data: List<T>) {
        itemDao.update(data)
    }
}
