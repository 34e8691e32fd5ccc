/*
 * Saves tv show categories through saveCategoriesWithOldState, so each stored entry keeps its
 * enabled flag.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.TvShowCategory

/**
 * Saves the categories keeping the enabled state of those already stored.
 */
class SaveTvShowCategoryListWithOldStateDaoHelper(
    private val categoryDao: TvShowCategoryAndCrossRefDao
) : SaveDaoHelper<List<TvShowCategory>> {

    /**
     * Stored categories are found by id and updated in place, with their old isEnabled copied
     * over; new ids are inserted.
     */
    override suspend fun save(data: List<TvShowCategory>) {
        categoryDao.saveCategoriesWithOldState(data)
    }
}
