/*
 * A SaveDaoHelper that inserts one item through the DAO, for writes of a single item rather than a
 * list.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

internal class SaveSingleItemDaoHelper<T>(private val itemDao: BaseSaveSingleItemDao<T>) : SaveDaoHelper<T> {

    override suspend fun save(data: T) {
        itemDao.insert(data)
    }
}
