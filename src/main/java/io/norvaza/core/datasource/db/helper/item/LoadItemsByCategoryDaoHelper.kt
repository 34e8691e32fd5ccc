/*
 * Implements LoadDaoHelper by asking the DAO for the category with the constructor's categoryId
 * together with its related items. It returns only the item list and drops the category record.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndItemsLoadDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.relation.category.BaseItemCategoryAndItemDataClass

/**
 * Load list of items connected to the category by ID.
 */
internal class LoadItemsByCategoryDaoHelper<T : Identifiable, R : BaseItemCategoryAndItemDataClass<T>>(
    private val itemDao: BaseCategoryAndItemsLoadDao<R>,
    private val categoryId: String
) : LoadDaoHelper<List<T>> {

    override suspend fun load(): List<T> {
        // The category ID is fixed at construction, so each helper instance always loads the same
        // category.
        val itemCategoryWithBaseItems = itemDao.getCategoryWithItems(categoryId)
        return itemCategoryWithBaseItems.items
    }
}
