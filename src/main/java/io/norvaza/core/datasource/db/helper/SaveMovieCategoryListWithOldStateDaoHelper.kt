package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.MovieCategory

/**
 * Saves the categories keeping the enabled state of those already stored.
 */
class SaveMovieCategoryListWithOldStateDaoHelper(
    private val categoryDao: MovieCategoryAndCrossRefDao
) : SaveDaoHelper<List<MovieCategory>> {

    override suspend fun save(data: List<MovieCategory>) {
        categoryDao.saveCategoriesWithOldState(data)
    }
}
