/*
 * The id list is fixed at construction, so every load repeats the same DAO query and reflects the
 * table at that moment.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

/**
 * Loads the stored items among the given ids.
 */
internal class LoadItemsDaoHelper<T>(
    private val itemDao: BaseLoadItemsDao<T>,
    private val ids: List<String>
) : LoadDaoHelper<List<T>> {

    override suspend fun load(): List<T> {
        return itemDao.get(ids)
    }
}
