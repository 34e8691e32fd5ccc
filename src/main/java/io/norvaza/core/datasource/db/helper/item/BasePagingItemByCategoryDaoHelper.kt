package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper

/**
 * Pages of the items of one category: each page is stored with its links to the category.
 */
internal class BasePagingItemByCategoryDaoHelper<T, RK>(
    private val movieCategoryId: String,
    private val itemDao: BaseItemAndCrossRefDao<T>,
    private val remoteKeyDao: BaseSaveItemsDao<RK>,
    private val transactionManager: ITransactionManager,
) : PagingItemDaoHelper<T, RK> {

    override suspend fun save(items: List<T>, remoteKeys: List<RK>) {
        transactionManager.runInTransaction {
            itemDao.insertItemAndCrossReference(items, movieCategoryId)
            remoteKeyDao.insert(remoteKeys)
        }
    }

    /**
     * A refresh drops this category's links only: the other categories' pages, refreshing at the same time, stay.
     */
    override suspend fun clear() {
        itemDao.clearCategory(movieCategoryId)
    }
}
