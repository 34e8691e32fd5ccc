/*
 * Room data-access interface for the movies table. It covers saving, lookup by id list and by
 * title, favorite lists, targeted updates of watch progress and of default subtitles, and clearing
 * the table. The base interfaces fix the signatures and the annotations give the SQL. The
 * implementation class does the binding and the row mapping.
 */
package io.norvaza.core.datasource.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import io.norvaza.core.datasource.db.dao.base.delete.BaseClearDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoriteLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.load.BaseSearchDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.movie.Movie

@Dao
interface MovieDao : BaseSaveSingleItemDao<Movie>, BaseSaveItemsDao<Movie>, BaseUpdateSingleItemDao<Movie>,
    BaseLoadItemsDao<Movie>, BaseSearchDao<Movie>, BaseFavoriteLoadDao<Movie>, BaseFavoritePagingLoadDao<Movie>,
    BaseUpdateProgressDao<Movie>, BaseUpdateDefaultSubtitlesDao<Movie>, BaseClearDao {

    /**
     * The IN list expands to one placeholder per id. Rows come back in table order, not in the
     * order of the ids.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM movies WHERE movie_id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<Movie>

    /**
     * Substring match on the title; NULL titles never match.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM movies WHERE movie_title LIKE '%' || :keyword || '%'")
    override suspend fun search(keyword: String): List<Movie>

    @JvmSuppressWildcards
    @Query("SELECT * FROM movies WHERE movie_favorite = 1")
    override suspend fun getFavorite(): List<Movie>

    @Query("SELECT * FROM movies WHERE movie_favorite = 1")
    override fun getFavoritePagingItems(): PagingSource<Int, Movie>

    /**
     * Writes only the progress column of one movie and leaves the rest of the row untouched. An
     * unknown id changes nothing.
     */
    @Query("UPDATE movies SET movie_progress = :progress WHERE movie_id = :id")
    override suspend fun updateProgress(id: String, progress: Long)

    /**
     * Passing null for both subtitles arguments clears the default subtitles, which then read back
     * as null.
     */
    @JvmSuppressWildcards
    @Query("UPDATE movies SET subtitlesIndex = :subtitlesIndex, subtitlesName = :subtitlesName WHERE movie_id = :id")
    override suspend fun updateDefaultSubtitles(id: String, subtitlesIndex: Int?, subtitlesName: String?)

    /**
     * Their links to categories and their paging keys go with them.
     */
    @JvmSuppressWildcards
    @Query("DELETE FROM movies")
    override suspend fun clear()
}
