package io.norvaza.core.datasource.db.helper.item

import androidx.paging.PagingSource
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
import io.norvaza.data.entity.category.base.Category
import javax.inject.Inject

/**
 * Pages the stored items of one category; each call gives a new paging source.
 */
class LoadPagingItemsByCategoryDaoHelper<T : Any> @Inject constructor(
    private val itemDao: BasePagingLoadByCategoryDao<T>
) {

    fun load(category: Category): PagingSource<Int, T> {
        return itemDao.getPagingItemsByCategory(category.id)
    }
}
