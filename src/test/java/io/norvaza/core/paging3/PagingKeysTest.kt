/*
 * Drives SimpleRemoteMediator with three inline parts. A request helper records each offset and
 * limit and answers with the answer field. A DAO helper keeps only the remote keys, in a map. A
 * key factory makes MovieRemoteKey(id, prev, next). Each load passes a PagingState with at most
 * one page of the shown ids.
 */
package io.norvaza.core.paging3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadResult.Page
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.ws.helper.PagingApiHelper
import io.norvaza.core.error.ResponseError
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.data.entity.key.MovieRemoteKey
import io.norvaza.data.interfaces.Identifiable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** The key arithmetic as SimpleRemoteMediator runs it, pages of 20 from page 1. */
@OptIn(ExperimentalPagingApi::class)
class PagingKeysTest {
    data class Item(override val id: String, override val title: String = id) : Identifiable

    private val requests = mutableListOf<Pair<Int, Int>>()
    private var answer = emptyList<Item>()
    private val keys = mutableMapOf<String, MovieRemoteKey>()

    private val mediator = SimpleRemoteMediator<List<Item>, Item, MovieRemoteKey>(
        object : Mapper<List<Item>, List<Item>> { override fun fromRequestToResult(data: List<Item>) = data },
        object : PagingApiHelper<List<Item>> {
            override suspend fun load(offset: Int, limit: Int): NetworkResponse<List<Item>, ResponseError> {
                requests += offset to limit
                return NetworkResponse.Success(answer, Response.success(answer))
            }
        },
        object : PagingItemDaoHelper<Item, MovieRemoteKey> {
            override suspend fun save(items: List<Item>, remoteKeys: List<MovieRemoteKey>) = remoteKeys.forEach { keys[it.id] = it }
            override suspend fun clear() = Unit
        },
        object : BaseLoadSingleItemDao<MovieRemoteKey> { override suspend fun get(id: String) = keys[id] },
        { items, prev, next -> items.map { MovieRemoteKey(it.id, prev, next) } }
    )

    /**
     * Shown ids form one page with anchor position 0; with none there are no pages and no anchor,
     * as on a first refresh. Any result other than Success throws at the cast.
     */
    private fun load(type: LoadType, vararg shown: String) = runBlocking {
        val pages = if (shown.isEmpty()) emptyList() else listOf(Page<Int, Item>(shown.map { Item(it) }, null, null))
        mediator.load(type, PagingState<Int, Item>(pages, if (shown.isEmpty()) null else 0, PagingConfig(pageSize = 20), 0)) as MediatorResult.Success
    }

    @Test
    fun aPageIsAskedForByOffsetAndLimit() {
        keys["a"] = MovieRemoteKey("a", 2, 4)
        // Offsets are (page - 1) * 20. The first refresh asks for page 1, offset 0. The append
        // after a uses its next page 4, offset 60, and the prepend uses its previous page 2,
        // offset 20. A refresh anchored on a asks for the page between them, 3, offset 40.
        load(LoadType.REFRESH)
        load(LoadType.APPEND, "a")
        load(LoadType.PREPEND, "a")
        load(LoadType.REFRESH, "a")
        assertEquals(listOf(0 to 20, 60 to 20, 20 to 20, 40 to 20), requests)
    }

    @Test
    fun eachItemKeepsThePagesAroundItsOwnAndAnEmptyPageEnds() {
        answer = listOf(Item("x"))
        assertFalse(load(LoadType.REFRESH).endOfPaginationReached)
        answer = listOf(Item("y"))
        load(LoadType.APPEND, "x")
        // x came from page 1, so it has no previous page and a next page of 2; y came from page 2
        // and keeps 1 and 3.
        assertEquals(listOf(MovieRemoteKey("x", null, 2), MovieRemoteKey("y", 1, 3)), listOf(keys["x"], keys["y"]))
        answer = emptyList()
        // An empty answer ends the pagination.
        assertTrue(load(LoadType.APPEND, "y").endOfPaginationReached)
    }

    @Test
    fun withoutAKeyNothingIsAskedAndTheEndIsReachedOnlyForAStoredItem() {
        keys["first"] = MovieRemoteKey("first", null, 2)
        // A stored key without a previous page ends prepending without a request. An item with no
        // stored key gives no request either, but it does not end appending.
        assertTrue(load(LoadType.PREPEND, "first").endOfPaginationReached)
        assertFalse(load(LoadType.APPEND, "unknown").endOfPaginationReached)
        assertEquals(emptyList<Pair<Int, Int>>(), requests)
    }
}
