/*
 * A SaveDaoHelper whose save deletes the item, so a delete can be passed wherever a save helper is
 * taken.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteSingleItemDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

internal class DeleteSingleItemDaoHelper<T>(private val itemDao: BaseDeleteSingleItemDao<T>) : SaveDaoHelper<T> {

    override suspend fun save(data: T) {
        itemDao.delete(data)
    }
}
