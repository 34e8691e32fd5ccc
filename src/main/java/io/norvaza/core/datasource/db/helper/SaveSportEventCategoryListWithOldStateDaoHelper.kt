/*
 * Saves sport event categories through saveCategoriesWithOldState on the given DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.SportEventCategory

/**
 * Saves the categories keeping the enabled state of those already stored.
 */
class SaveSportEventCategoryListWithOldStateDaoHelper(
    private val categoryDao: SportEventCategoryAndCrossRefDao
) : SaveDaoHelper<List<SportEventCategory>> {

    /**
     * For example, with incoming ids 1 and 2 where 1 is stored as disabled, category 1 is updated
     * as disabled and category 2 is inserted as given.
     */
    override suspend fun save(data: List<SportEventCategory>) {
        categoryDao.saveCategoriesWithOldState(data)
    }
}
