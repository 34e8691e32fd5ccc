package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseSearchDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

/**
 * Loads the stored items whose title contains the keyword.
 */
internal class SearchItemDaoHelper<T>(
    private val itemDao: BaseSearchDao<T>,
    private val keyword: String
) : LoadDaoHelper<List<T>> {

    override suspend fun load(): List<T> {
        return itemDao.search(keyword)
    }
}
