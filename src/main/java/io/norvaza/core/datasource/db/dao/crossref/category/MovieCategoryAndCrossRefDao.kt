/*
 * Room DAO for movie categories. It gathers the shared base contracts for saving, updating and
 * loading MovieCategory with the insertion of movie category cross-reference rows. The queries
 * declared here fill in the loads over the movie_category table. getCategoryWithItems returns one
 * category with the Movie rows linked to it through movie_cross_ref.
 */
package io.norvaza.core.datasource.db.dao.crossref.category

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCategoryAndItemsLoadDao
import io.norvaza.core.datasource.db.dao.base.crossref.BaseCrossReferenceDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveSingleItemDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.crossref.category.MovieAndMovieCategoryCrossReference
import io.norvaza.data.relation.category.MovieCategoryAndMovies

/**
 * Every category contract is bound to MovieCategory, and the category-with-items load is bound to
 * MovieCategoryAndMovies, so every category read and write here uses movie_category.
 */
@Dao
interface MovieCategoryAndCrossRefDao : BaseSaveSingleItemDao<MovieCategory>, BaseSaveItemsDao<MovieCategory>,
    BaseCrossReferenceDao<MovieAndMovieCategoryCrossReference>, BaseUpdateSingleItemDao<MovieCategory>,
    BaseUpdateItemsDao<MovieCategory>, BaseLoadAllItemsDao<MovieCategory>, BaseLoadItemsDao<MovieCategory>,
    BaseCategoryAndItemsLoadDao<MovieCategoryAndMovies> {

    @JvmSuppressWildcards
    @Query("SELECT * FROM movie_category")
    override suspend fun getAll(): List<MovieCategory>

    /**
     * Each id is bound as its own placeholder in the IN list. An empty collection yields an empty
     * list, and ids with no stored category are left out.
     */
    @JvmSuppressWildcards
    @Query("SELECT * FROM movie_category WHERE category_id IN (:ids)")
    override suspend fun get(ids: Collection<String>): List<MovieCategory>

    /**
     * Room gives null when no category has this id, though the type doesn't show it: the cache
     * loaders then report the failed read of LoadItemsByCategoryDaoHelper as a DatabaseError.
     */
    @JvmSuppressWildcards
    @Transaction
    @Query("SELECT * FROM movie_category WHERE category_id = :categoryId")
    override suspend fun getCategoryWithItems(categoryId: String): MovieCategoryAndMovies
}
