package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.dao.base.load.BaseFavoriteLoadDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

/**
 * Load all items marked as favorites from the database.
 */
internal class LoadFavoriteItemsDaoHelper<T>(private val itemDao: BaseFavoriteLoadDao<T>) : LoadDaoHelper<List<T>> {

    /**
     * Returns the DAO result as is, with no filtering or ordering added here.
     */
    override suspend fun load(): List<T> {
        return itemDao.getFavorite()
    }
}
