package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SearchRequest

/**
 * Stores a search as the newest of its type and keeps at most limit entries of that type. Searching
 * a keyword again moves it to the top instead of adding a second entry.
 */
class UpdateSearchHistoryDaoHelper(
    private val searchHistoryDao: SearchHistoryDao,
    private val limit: Int
) : SaveDaoHelper<SearchRequest> {

    override suspend fun save(data: SearchRequest) {
        searchHistoryDao.updateHistory(data, limit)
    }
}
