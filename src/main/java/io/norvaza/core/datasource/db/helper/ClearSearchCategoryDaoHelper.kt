/*
 * Fits the search-history clear call to the SaveDaoHelper interface.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.enumes.SearchType

/**
 * Deletes the search history of one type.
 */
class ClearSearchCategoryDaoHelper(private val searchHistoryDao: SearchHistoryDao) : SaveDaoHelper<SearchType> {

    /**
     * The saved value names the type whose entries are removed.
     */
    override suspend fun save(data: SearchType) {
        searchHistoryDao.clear(data)
    }
}
