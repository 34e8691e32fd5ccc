/*
 * Declares Room access to movies rows and their movie_cross_ref links to categories. One combined
 * method writes a batch of movies and files them under one category in a single transaction. The
 * other queries delete every movie, drop one category's links, or page through a category's movies
 * in link order.
 */
package io.norvaza.core.datasource.db.dao.crossref.item

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCrossReferenceDao
import io.norvaza.core.datasource.db.dao.base.crossref.BaseItemAndCrossRefDao
import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.mapMovieCrossReference
import kotlinx.coroutines.runBlocking

@Dao
interface MovieAndCrossRefDao : BaseSaveSingleItemDao<Movie>, BaseSaveItemsDao<Movie>,
    BaseCrossReferenceDao<MovieAndMovieCategoryCrossReference>, BaseUpdateSingleItemDao<Movie>,
    BaseUpdateItemsDao<Movie>, BaseItemAndCrossRefDao<Movie>, BasePagingLoadByCategoryDao<Movie> {

    /**
     * An item already stored keeps its links to other categories; insertItemAndCrossReference then updates it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun insert(items: Collection<@JvmSuppressWildcards Movie>)

    /**
     * The order matters. The ignoring insert adds only unknown ids, and update then overwrites
     * every column of the stored ones from the passed objects, favourite flag and progress
     * included. Links are written last, once every movie row exists.
     */
    @Transaction
    override fun insertItemAndCrossReference(items: List<@JvmSuppressWildcards Movie>, categoryId: String) {
        // Holds the calling thread until all three suspend calls complete, so they finish before
        // this method returns.
        runBlocking {
            insert(items)
            update(items)
            insertCrossReference(items.mapMovieCrossReference(categoryId))
        }
    }

    /**
     * Deletes every movie row; this statement leaves movie_cross_ref as it is.
     */
    @JvmSuppressWildcards
    @Query("DELETE FROM movies")
    override suspend fun clear()

    /**
     * Unlinks the category only; its movies stay even when no category references them any more.
     */
    @Query("DELETE FROM movie_cross_ref WHERE category_id = :categoryId")
    override suspend fun clearCategory(categoryId: String)

    /**
     * Rows come in cross_ref_pk order, and a category id with no links yields an empty source.
     */
    @Query(
        """
        SELECT * FROM movie_cross_ref
        INNER JOIN movies ON movies.movie_id = movie_cross_ref.movie_id
        WHERE movie_cross_ref.category_id = :categoryId
        ORDER BY movie_cross_ref.cross_ref_pk
        """
    )
    override fun getPagingItemsByCategory(categoryId: String): PagingSource<Int, Movie>
}
