/*
 * A nullable list of history entries of type T, held under data.
 */
package io.norvaza.data.response.history

data class HistoryResponse<T>(
    val data: List<T>?,
)
