package io.norvaza.core.datasource.db.dao.base.crossref

/**
 * Loads one category with the items linked to it.
 */
interface BaseCategoryAndItemsLoadDao<R> {

    @JvmSuppressWildcards
    suspend fun getCategoryWithItems(categoryId: String): R
}
