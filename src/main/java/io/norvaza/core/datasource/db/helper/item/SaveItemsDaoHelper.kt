package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

/**
 * The DAO may store a supertype of T, so a DAO of episodes also saves downloaded episodes.
 */
internal class SaveItemsDaoHelper<T>(private val itemDao: BaseSaveItemsDao<in T>) : SaveDaoHelper<List<T>> {

    override suspend fun save(data: List<T>) {
        itemDao.insert(data)
    }
}
