/*
 * Hands a list of live TV categories to saveCategoriesWithOldState, which looks up the stored ones
 * by id.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.LiveTvCategory

/**
 * Saves the categories keeping the enabled state of those already stored.
 */
class SaveLiveTvCategoryListWithOldStateDaoHelper(
    private val categoryDao: LiveTvCategoryAndCrossRefDao
) : SaveDaoHelper<List<LiveTvCategory>> {

    /**
     * Matching stored categories keep their isEnabled and are updated; the others are inserted. An
     * empty list changes nothing.
     */
    override suspend fun save(data: List<LiveTvCategory>) {
        categoryDao.saveCategoriesWithOldState(data)
    }
}
