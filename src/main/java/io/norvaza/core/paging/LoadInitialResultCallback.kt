/*
 * Turns a nullable list into the initial page result for a positional paging callback.
 */
package io.norvaza.core.paging

import androidx.paging.PositionalDataSource

internal class LoadInitialResultCallback<T>(
    private val callback: PositionalDataSource.LoadInitialCallback<T>,
    private val params: PositionalDataSource.LoadInitialParams
) : (List<T>?) -> Unit {

    override fun invoke(list: List<T>?) {
        // A null list becomes an empty one, and the count sent is the list's own size, so 20 items
        // at the start position report a count of 20.
        callback.onResult(list ?: arrayListOf(), params.requestedStartPosition, list?.size ?: 0)
    }
}
