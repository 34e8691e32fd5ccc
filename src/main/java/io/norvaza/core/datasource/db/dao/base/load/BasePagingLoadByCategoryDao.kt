package io.norvaza.core.datasource.db.dao.base.load

import androidx.paging.PagingSource

/**
 * Pages the items linked to one category, in the order their links were stored.
 */
interface BasePagingLoadByCategoryDao<T : Any> {

    fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, T>
}
