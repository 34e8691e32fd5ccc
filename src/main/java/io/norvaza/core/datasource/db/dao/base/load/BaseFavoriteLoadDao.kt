/*
 * Suspending read that returns the favorite items as one list.
 */
package io.norvaza.core.datasource.db.dao.base.load

interface BaseFavoriteLoadDao<T> {

    @JvmSuppressWildcards
    suspend fun getFavorite(): List<T>
}
