package io.norvaza.data.entity

import io.norvaza.data.enumes.SearchType
import java.util.Date

/**
 * One search history entry. The table keeps at most one entry per keyword and type.
 */
data class SearchRequest(
    val id: String,
    val searchKeyword: String,
    val type: SearchType,
    val timestamp: Date,
)
