package io.norvaza.data.response.history

/**
 * type is a SearchType data string; creationTimestamp is "yyyy-MM-dd'T'HH:mm:ss".
 */
data class SearchHistoryItem(
    val id: String?,
    val searchString: String?,
    val type: String?,
    val creationTimestamp: String?,
)
