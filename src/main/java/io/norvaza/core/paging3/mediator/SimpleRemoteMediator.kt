package io.norvaza.core.paging3.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.ws.helper.PagingApiHelper
import io.norvaza.core.error.ResponseError
import io.norvaza.core.paging3.LoadTypeResult
import io.norvaza.core.paging3.calculateEndOfPagination
import io.norvaza.core.paging3.closestItemToPosition
import io.norvaza.core.paging3.getLimit
import io.norvaza.core.paging3.getLoadTypeResult
import io.norvaza.core.paging3.getOffset
import io.norvaza.core.paging3.getPrevKey
import io.norvaza.core.paging3.nextKey
import io.norvaza.core.paging3.prevKey
import io.norvaza.core.paging3.LoadTypeResult.PageResult
import io.norvaza.data.entity.key.RemoteKey
import io.norvaza.data.interfaces.Identifiable

/**
 * Simple remote mediator implementation do the following operations:
 *
 * 1) Clear cache in REFRESH type requests (Initial and pull-to-refresh)
 * 2) Grab the current remote key from cache
 * 3) Calculate the page from the remote key, falling back to the initial page if there is none
 * 4) Load the next data pages from server and store it to database
 *
 * @param mapper - which use to convert data from network response to db models
 * @param pagingApiHelper - which use to get data from network
 * @param pagingDaoHelper - which use to work with data in cache
 * @param remoteKeysDao - which use to get the current remote key
 * @param remoteKeyParserFunction - a function to calculate the next/prev keys and create RemoteEntity
 */
@ExperimentalPagingApi
open class SimpleRemoteMediator<Request : Any, Result : Identifiable, RK : RemoteKey>(
    private val mapper: Mapper<Request, List<Result>>,
    private val pagingApiHelper: PagingApiHelper<Request>,
    private val pagingDaoHelper: PagingItemDaoHelper<Result, RK>,
    private val remoteKeysDao: BaseLoadSingleItemDao<RK>,
    private val remoteKeyParserFunction: (List<Result>, prevKey: Int?, nextKey: Int?) -> List<RK>
) : RemoteMediator<Int, Result>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Result>): MediatorResult {
        // A ready success result ends the load here, with no network request.
        val page = when (val loadResult = handleLoadType(state, loadType)) {
            is LoadTypeResult.MediatorSuccessResult -> return loadResult.success
            is LoadTypeResult.PageResult -> loadResult.page
        }

        val response = loadDataFromRemote(page, state.getLimit())

        return when (response) {
            is NetworkResponse.Success -> {
                // The cache is cleared only after a successful response, so a failed refresh keeps
                // the items already stored.
                clearCache(loadType)
                val result = mapper.fromRequestToResult(response.body)
                // The returned Success waits for the items and their remote keys to be saved for
                // this page.
                saveToDatabase(result, page)
            }
            is NetworkResponse.ServerError -> {
                // The server error body may be null, and MediatorResult.Error needs a non-null
                // throwable, so a generic one is created.
                MediatorResult.Error(response.error ?: Throwable("Server error"))
            }
            is NetworkResponse.NetworkError -> {
                MediatorResult.Error(response.error)
            }
            is NetworkResponse.UnknownError -> {
                MediatorResult.Error(response.error)
            }
        }
    }

    private suspend fun handleLoadType(
        pagingState: PagingState<Int, Result>,
        loadType: LoadType
    ): LoadTypeResult = when (loadType) {
        LoadType.REFRESH -> {
            val closestItem = pagingState.closestItemToPosition()
            val remoteKey = loadRemoteKey(closestItem)

            // With no item near the anchor position, or no stored key for it, refresh restarts at
            // INITIAL_PAGE.
            PageResult(remoteKey?.nextKey?.getPrevKey() ?: INITIAL_PAGE)
        }
        LoadType.APPEND -> {
            val lastItem = pagingState.lastItemOrNull()
            val remoteKey = loadRemoteKey(lastItem)

            // APPEND reads the key stored for the last loaded item, and PREPEND reads the key for
            // the first one.
            remoteKey.getLoadTypeResult(remoteKey?.nextKey)
        }
        LoadType.PREPEND -> {
            val firstItem = pagingState.firstItemOrNull()
            val remoteKey = loadRemoteKey(firstItem)

            remoteKey.getLoadTypeResult(remoteKey?.prevKey)
        }
    }

    private suspend fun loadRemoteKey(item: Result?): RK? {
        // A null item or a null id skips the DAO lookup and yields no key.
        return item?.id?.let { remoteKeysDao.get(it) }
    }

    private suspend fun loadDataFromRemote(page: Int, limit: Int): NetworkResponse<Request, ResponseError> {
        // The API is addressed by offset and limit rather than by page number.
        val offset = getOffset(page, limit)
        return pagingApiHelper.load(offset, limit)
    }

    private suspend fun saveToDatabase(result: List<Result>, page: Int): MediatorResult.Success {
        val endOfPagination = calculateEndOfPagination(result)

        val prev = page.prevKey()
        val next = page.nextKey(endOfPagination)

        val remoteKeys = remoteKeyParserFunction.invoke(result, prev, next)

        pagingDaoHelper.save(result, remoteKeys)
        return MediatorResult.Success(endOfPagination)
    }

    /**
     * Open so subclasses can change what is cleared. The base version clears only on REFRESH,
     * because append and prepend add to data already cached.
     */
    protected open suspend fun clearCache(loadType: LoadType) {
        if (loadType == LoadType.REFRESH) {
            pagingDaoHelper.clear()
        }
    }

    companion object {
        /**
         * Pages are numbered from 1.
         */
        const val INITIAL_PAGE = 1
    }
}
