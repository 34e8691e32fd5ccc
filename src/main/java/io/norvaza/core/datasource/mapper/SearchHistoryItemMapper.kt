/*
 * Turns a search history response into SearchRequest entities. fromRequestToResult covers a null
 * data list. mapSearchHistory sends each item through mapSearchRequest, which uses mapSearchType
 * to match the type string against the SearchType values.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.response.history.HistoryResponse
import io.norvaza.data.response.history.SearchHistoryItem

object SearchHistoryItemMapper :
    Mapper<HistoryResponse<SearchHistoryItem>, List<SearchRequest>> {
    override fun fromRequestToResult(data: HistoryResponse<SearchHistoryItem>): List<SearchRequest> {
        return data.data
            ?.mapSearchHistory()
            ?: emptyList()
    }
}

/**
 * Returns null as soon as the id, keyword, known type, creation timestamp or parsed date is
 * missing, so mapNotNull skips that item and the rest of the list is kept.
 */
private fun SearchHistoryItem?.mapSearchRequest(): SearchRequest? {
    return SearchRequest(
        id = this?.id ?: return null,
        searchKeyword = this?.searchString ?: return null,
        type = this?.type.mapSearchType() ?: return null,
        timestamp = TimeUtils.getDate(
            date = this?.creationTimestamp ?: return null,
            format = "yyyy-MM-dd'T'HH:mm:ss"
        ) ?: return null
    )
}

/**
 * Null, or any string that matches none of the four SearchType data values, gives null.
 */
private fun String?.mapSearchType(): SearchType? {
    return when (this) {
        SearchType.MOVIE.data -> SearchType.MOVIE
        SearchType.TV_SHOW.data -> SearchType.TV_SHOW
        SearchType.SPORT_EVENT.data -> SearchType.SPORT_EVENT
        SearchType.LIVE_TV.data -> SearchType.LIVE_TV
        else -> null
    }
}

internal fun List<SearchHistoryItem>.mapSearchHistory(): List<SearchRequest> {
    return mapNotNull { it.mapSearchRequest() }
}
