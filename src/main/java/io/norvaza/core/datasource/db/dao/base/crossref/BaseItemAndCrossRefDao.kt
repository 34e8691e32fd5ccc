package io.norvaza.core.datasource.db.dao.base.crossref

import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao

/**
 * Items of a category table together with their links to categories.
 */
interface BaseItemAndCrossRefDao<T> : BaseClearDao {

    /**
     * Stores the items and links each of them to the category, in one transaction.
     */
    fun insertItemAndCrossReference(items: List<@JvmSuppressWildcards T>, categoryId: String)

    /**
     * Drops the links of one category only; the items and other categories' links stay.
     */
    suspend fun clearCategory(categoryId: String)
}
