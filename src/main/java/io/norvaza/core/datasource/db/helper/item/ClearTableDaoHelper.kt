package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

/**
 * Deletes every row of the DAO's table; the data passed in is not used.
 */
internal class ClearTableDaoHelper(private val itemDao: BaseClearDao) : SaveDaoHelper<Unit> {

    override suspend fun save(data: Unit) {
        itemDao.clear()
    }
}
