/*
 * Contract for saved search requests grouped by SearchType. One type's history is observed as a
 * Flow. Clearing a category, clearing all history or deleting one request each report their
 * outcome through StatefulData.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import kotlinx.coroutines.flow.Flow

interface SearchHistoryRepo {

    suspend fun subscribeToSearchHistory(type: SearchType): Flow<List<SearchRequest>>

    suspend fun clearSearchCategoryHistory(searchCategory: SearchType): StatefulData<SearchType>

    suspend fun clearSearchHistory(): StatefulData<Unit>

    suspend fun deleteSearchRequest(searchRequest: SearchRequest): StatefulData<SearchRequest>
}
