/*
 * A LoadDaoHelper giving every row the DAO's getAll returns, with no filter applied.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

internal class LoadAllItemsDaoHelper<T>(private val itemDao: BaseLoadAllItemsDao<T>) : LoadDaoHelper<List<T>> {

    override suspend fun load(): List<T> {
        return itemDao.getAll()
    }
}
