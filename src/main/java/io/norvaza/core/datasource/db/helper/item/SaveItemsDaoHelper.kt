package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

internal class SaveItemsDaoHelper<T>(private val itemDao: BaseSaveItemsDao<T>) : SaveDaoHelper<List<T>> {

    override suspend fun save(data: List<T>) {
        itemDao.insert(data)
    }
}
