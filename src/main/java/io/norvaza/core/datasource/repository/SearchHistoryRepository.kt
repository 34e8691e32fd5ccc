package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.db.helper.ClearSearchCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateSearchHistoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.ClearTableDaoHelper
import io.norvaza.core.datasource.db.helper.item.DeleteSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.SmartServerLoader
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.mapper.SearchHistoryItemMapper
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.helper.DeleteAllSearchHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteSearchHistoryByTypeApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteSearchQueryByIdApiHelper
import io.norvaza.core.datasource.ws.helper.GetSearchHistoryByTypeApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SearchHistoryRepository @Inject constructor(
  private val searchHistoryDao: SearchHistoryDao,
  private val historyApi: HistoryApi,
  sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), SearchHistoryRepo {

  override suspend fun subscribeToSearchHistory(type: SearchType): Flow<List<SearchRequest>> {
    return withContext(dispatcherIO) {
      // Refreshes before the subscription is returned, so the first emission reflects the fetched
      // page. The refresh result itself is discarded.
      refreshSearchHistoryData(type)
      searchHistoryDao.subscribeAll(type)
    }
  }

  /**
   * Saves a search request into the database
   *
   * @param searchRequest The SearchRequest to be saved
   */
  suspend fun saveSearchRequest(searchRequest: SearchRequest): StatefulData<*> {
    return withContext(dispatcherIO) {
      // Only the database is updated here; no api helper is passed, unlike the delete and clear
      // methods.
      val smartUpdater = CacheUpdater(
        UpdateSearchHistoryDaoHelper(searchHistoryDao, LIMIT)
      )
      smartUpdater.update(searchRequest)
    }
  }

  /**
   * Deletes a certain [SearchRequest] from search history
   *
   * @param searchRequest The SearchRequest to be deleted
   */
  override suspend fun deleteSearchRequest(searchRequest: SearchRequest): StatefulData<SearchRequest> {
    return withContext(dispatcherIO) {
      // The request id goes to the api helper, and the whole request goes to the local delete.
      val smartUpdater = SmartUpdater(
        DeleteSearchQueryByIdApiHelper(
          historyApi,
          authorizationToken,
          activeProfileId,
          searchRequest.id
        ),
        DeleteSingleItemDaoHelper(searchHistoryDao)
      )
      smartUpdater.update(searchRequest)
    }
  }

  /**
   * Clears the whole search history
   */
  override suspend fun clearSearchHistory(): StatefulData<Unit> {
    return withContext(dispatcherIO) {
      val smartUpdater = SmartUpdater(
        DeleteAllSearchHistoryApiHelper(
          historyApi,
          authorizationToken,
          activeProfileId
        ),
        ClearTableDaoHelper(searchHistoryDao)
      )
      // Unit is passed because clearing everything needs no item.
      smartUpdater.update(Unit)
    }
  }

  /**
   * Deletes a certain search category from search history
   *
   * @param searchCategory The type of media to be deleted from search history
   */
  override suspend fun clearSearchCategoryHistory(searchCategory: SearchType): StatefulData<SearchType> {
    return withContext(dispatcherIO) {
      val smartUpdater = SmartUpdater(
        DeleteSearchHistoryByTypeApiHelper(
          historyApi,
          authorizationToken,
          activeProfileId,
          searchCategory
        ),
        ClearSearchCategoryDaoHelper(searchHistoryDao)
      )
      smartUpdater.update(searchCategory)
    }
  }

  /**
   * Pulls search history data from the api and updates the database
   *
   * @param searchType The type of media to be searched by
   */
  private suspend fun refreshSearchHistoryData(searchType: SearchType): StatefulData<List<SearchRequest>> {
    // coroutineScope keeps the caller's dispatcher; callers reach this inside
    // withContext(dispatcherIO).
    return coroutineScope {
      // Only searchType's rows are cleared. It runs before the load so rows from an earlier
      // refresh don't mix with the page fetched below.
      searchHistoryDao.clear(searchType)

      val smartServerLoader = SmartServerLoader(
        SearchHistoryItemMapper,
        GetSearchHistoryByTypeApiHelper(
          historyApi,
          authorizationToken,
          activeProfileId,
          searchType,
          0,
          LIMIT
        ),
        SaveItemsDaoHelper(searchHistoryDao),
        object : LoadDaoHelper<List<SearchRequest>> {
          // The local load step always yields an empty list here, so only the server page is used.
          override suspend fun load(): List<SearchRequest> = listOf()
        }
      )
      smartServerLoader.load()
    }
  }

  companion object {
    /**
     * Used both as the page size fetched from offset 0 and as the limit handed to
     * UpdateSearchHistoryDaoHelper, so one value bounds both sides.
     */
    private const val LIMIT = 20
  }

}
