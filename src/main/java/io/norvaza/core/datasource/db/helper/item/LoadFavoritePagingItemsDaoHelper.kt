package io.norvaza.core.datasource.db.helper.item

import androidx.paging.PagingSource
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import javax.inject.Inject

/**
 * Pages the stored favorites; each call gives a new paging source.
 */
class LoadFavoritePagingItemsDaoHelper<T : Any> @Inject constructor(
    private val itemDao: BaseFavoritePagingLoadDao<T>
) {

    fun load(): PagingSource<Int, T> {
        return itemDao.getFavoritePagingItems()
    }
}
