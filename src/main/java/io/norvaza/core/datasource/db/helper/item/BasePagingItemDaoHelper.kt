package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper

/**
 * Pages of items that belong to no category, such as favorites.
 */
internal class BasePagingItemDaoHelper<T, RK, Dao>(
    private val itemDao: Dao,
    private val remoteKeyDao: BaseSaveItemsDao<RK>,
    private val transactionManager: ITransactionManager,
) : PagingItemDaoHelper<T, RK> where Dao : BaseSaveItemsDao<T>, Dao : BaseClearDao {

    /**
     * Items go first, since a key can only be stored for a stored item.
     */
    override suspend fun save(items: List<T>, remoteKeys: List<RK>) {
        transactionManager.runInTransaction {
            itemDao.insert(items)
            remoteKeyDao.insert(remoteKeys)
        }
    }

    /**
     * Clearing the items deletes their keys as well.
     */
    override suspend fun clear() {
        itemDao.clear()
    }
}
