package io.norvaza.core.datasource.db.dao.base.load

import androidx.paging.PagingSource

/**
 * Pages the stored favorites in the order the server sent them.
 */
interface BaseFavoritePagingLoadDao<T : Any> {

    fun getFavoritePagingItems(): PagingSource<Int, T>
}
