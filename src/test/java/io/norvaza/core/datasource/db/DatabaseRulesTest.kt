/*
 * Checks the Room database from DataBaseModule through its DAO helpers: category pages and their
 * links, favorite pages, profile replacement, search history per type, and repeated category
 * saves. JUnit makes a new instance per test, so each test opens the database in its fields and
 * @After closes it. Every test runs inside runBlocking on Dispatchers.IO.
 */
package io.norvaza.core.datasource.db

import android.app.Application
import androidx.paging.PagingSource
import io.norvaza.core.datasource.db.helper.LoadAllProfilesDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSingleProfileDaoHelper
import io.norvaza.core.datasource.db.helper.SaveAllProfilesDaoHelper
import io.norvaza.core.datasource.db.helper.SaveMovieCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateSearchHistoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemAndCrossReferenceDaoHelper
import io.norvaza.core.datasource.db.helper.item.UpdateItemsDaoHelper
import io.norvaza.core.di.module.DataBaseModule
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.user.NewProfile
import io.norvaza.data.entity.user.Profile
import io.norvaza.data.enumes.SearchType
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The database's own rules, through the helpers the repositories use, on the app's database file; like the
 * repositories, the tests call them off the main thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseRulesTest {

    private val module = DataBaseModule()
    private val db = module.provideDb(RuntimeEnvironment.getApplication())
    private val categoryDao = module.movieCategoryDao(db)
    private val crossRefDao = module.movieAndCrossRefDao(db)

    @After
    fun close() = db.close()

    /**
     * The id also becomes the category's number through toInt, so ids must be digit strings; the
     * title defaults to C plus the id.
     */
    private fun category(id: String, title: String = "C$id", enabled: Boolean = true) =
        MovieCategory(Category(id, title, id.toInt(), isEnabled = enabled))

    private fun movies(vararg ids: String, favorite: Boolean = false) = ids.map { Movie(it, "M$it", isFavorite = favorite) }

    /**
     * Refreshes with no key, a load size of size and no placeholders; any result other than a Page
     * throws at the cast.
     */
    private suspend fun <T : Any> PagingSource<Int, T>.firstPage(size: Int) =
        (load(PagingSource.LoadParams.Refresh(null, size, false)) as PagingSource.LoadResult.Page).data

    @Test
    fun aCategoryPageHoldsItsOwnItemsInTheOrderSaved() = runBlocking(Dispatchers.IO) {
        SaveMovieCategoryListWithOldStateDaoHelper(categoryDao).save(listOf(category("1"), category("2")))
        // Item a goes into both categories, and the first page of two from category 1 is c then a,
        // which is the saved order rather than id order.
        SaveItemAndCrossReferenceDaoHelper(crossRefDao, "1").save(movies("c", "a", "b"))
        SaveItemAndCrossReferenceDaoHelper(crossRefDao, "2").save(movies("d", "a"))
        val byCategory = LoadPagingItemsByCategoryDaoHelper(module.moviePagingLoadByCategory(crossRefDao))
        assertEquals(listOf("c", "a"), byCategory.load(category("1").category).firstPage(2).map { it.id })
        assertEquals(listOf("d", "a"), byCategory.load(category("2").category).firstPage(10).map { it.id })
        // a refresh of one category drops its own links, never the other rows' items
        crossRefDao.clearCategory("2")
        // Category 1 still lists all three items, including a, which category 2 also held.
        assertEquals(listOf("c", "a", "b"), byCategory.load(category("1").category).firstPage(10).map { it.id })
        assertEquals(emptyList<String>(), byCategory.load(category("2").category).firstPage(10).map { it.id })
    }

    @Test
    fun favoritePagesHoldOnlyFavorites() = runBlocking(Dispatchers.IO) {
        val movieDao = module.movieDao(db)
        // Two favorites and one other movie are stored; the page is compared as a set, so its
        // order is not checked.
        movieDao.insert(movies("a", "c", favorite = true) + movies("b"))
        val page = LoadFavoritePagingItemsDaoHelper(module.movieFavoritePagingLoad(movieDao)).load().firstPage(10)
        assertEquals(setOf("a", "c"), page.map { it.id }.toSet())
    }

    @Test
    fun savedProfilesReplaceTheStoredOnesAndLoadFollowedByTheNewProfileTile() = runBlocking(Dispatchers.IO) {
        val profileDao = module.profileDao(db)
        SaveAllProfilesDaoHelper(profileDao).save(listOf(Profile(1, "Ann", "a.png"), Profile(2, "Bob", "b.png"), NewProfile()))
        // The second save names only profile 2, with new values: afterwards profile 1 is gone and
        // profile 2 carries the new name and image.
        SaveAllProfilesDaoHelper(profileDao).save(listOf(Profile(2, "Rob", "r.png")))
        val loaded = LoadAllProfilesDaoHelper(profileDao, 5).load()
        assertEquals(listOf(Profile(2, "Rob", "r.png")), loaded.filterIsInstance<Profile>())
        // The loaded list ends with one NewProfile tile, although the last save held none.
        assertTrue(loaded.size == 2 && loaded.last() is NewProfile)
        assertEquals("Rob", LoadSingleProfileDaoHelper(profileDao, 2).load().name)
    }

    @Test
    fun aRepeatedSearchMovesToTheTopAndOnlyTheNewestOfItsTypeStay() = runBlocking(Dispatchers.IO) {
        val dao = module.searchHistoryDao(db)
        // Keeps two searches per type. As a trace, ids are the indices and dates are the index
        // times 1000 ms. The movie searches are a at 1000, b at 2000, a at 3000 and c at 4000, and
        // the two newest, c then a, remain. x, the oldest search overall, stays as the only TV
        // show search.
        val update = UpdateSearchHistoryDaoHelper(dao, 2)
        listOf("x" to SearchType.TV_SHOW, "a" to SearchType.MOVIE, "b" to SearchType.MOVIE, "a" to SearchType.MOVIE, "c" to SearchType.MOVIE)
            .forEachIndexed { i, (keyword, type) -> update.save(SearchRequest("$i", keyword, type, Date(i * 1000L))) }
        assertEquals(listOf("c", "a"), dao.subscribeAll(SearchType.MOVIE).first().map { it.searchKeyword })
        assertEquals(listOf("x"), dao.subscribeAll(SearchType.TV_SHOW).first().map { it.searchKeyword })
    }

    @Test
    fun savingCategoriesAgainKeepsTheirEnabledStateAndItems() = runBlocking(Dispatchers.IO) {
        val save = SaveMovieCategoryListWithOldStateDaoHelper(categoryDao)
        save.save(listOf(category("1"), category("2")))
        SaveItemAndCrossReferenceDaoHelper(crossRefDao, "1").save(movies("a"))
        // Category 1 is switched off between the two saves.
        UpdateItemsDaoHelper(categoryDao).save(listOf(category("1", enabled = false)))
        // The second list renames category 1, leaves out category 2 and adds category 3.
        save.save(listOf(category("1", "Renamed"), category("3")))
        val stored = categoryDao.getAll().associate { it.category.id to it.category }
        // Category 1 keeps its disabled state but takes the new title, and the new category 3
        // comes in enabled.
        assertEquals(listOf(false, "Renamed", true), listOf(stored["1"]?.isEnabled, stored["1"]?.title, stored["3"]?.isEnabled))
        // Its linked item survives the second save too.
        assertEquals(listOf("a"), categoryDao.getCategoryWithItems("1").items.map { it.id })
    }
}
