@file:OptIn(ExperimentalPagingApi::class)

package io.norvaza.core.paging3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import io.norvaza.core.paging3.mediator.SimpleRemoteMediator
import io.norvaza.data.entity.key.RemoteKey

/**
 * Pages are numbered from SimpleRemoteMediator.INITIAL_PAGE (1); page p of size limit starts at
 * item (p - 1) * limit.
 */
fun getOffset(page: Int, limit: Int): Int = (page - SimpleRemoteMediator.INITIAL_PAGE) * limit

fun PagingState<Int, *>.getLimit(): Int = config.pageSize

fun <T : Any> PagingState<Int, T>.closestItemToPosition(): T? =
    anchorPosition?.let { closestItemToPosition(it) }

/**
 * The server answers an empty page past the end.
 */
fun calculateEndOfPagination(result: List<*>): Boolean = result.isEmpty()

fun Int.prevKey(): Int? = if (this > SimpleRemoteMediator.INITIAL_PAGE) this - 1 else null

fun Int.nextKey(endOfPagination: Boolean): Int? = if (endOfPagination) null else this + 1

/**
 * For a stored next key: the page that key follows, the page the item itself came from.
 */
fun Int.getPrevKey(): Int? = prevKey()

/**
 * The page to load for key; without a key there is nothing to load, and the end is reached once
 * the item's keys were stored.
 */
internal fun RemoteKey?.getLoadTypeResult(key: Int?): LoadTypeResult =
    key?.let { LoadTypeResult.PageResult(it) }
        ?: LoadTypeResult.MediatorSuccessResult(RemoteMediator.MediatorResult.Success(endOfPaginationReached = this != null))
