package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

/**
 * Stores the items and links each of them to the category.
 */
internal class SaveItemAndCrossReferenceDaoHelper<T>(
    private val itemDao: BaseItemAndCrossRefDao<T>,
    private val movieCategoryId: String
) : SaveDaoHelper<List<T>> {

    override suspend fun save(data: List<T>) {
        itemDao.insertItemAndCrossReference(data, movieCategoryId)
    }
}
