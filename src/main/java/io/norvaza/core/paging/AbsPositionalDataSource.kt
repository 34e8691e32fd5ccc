package io.norvaza.core.paging

import androidx.paging.PositionalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A PositionalDataSource whose pages come from a suspending load(limit, offset), run in scope.
 * A load that never calls onNext leaves its page unanswered.
 */
abstract class AbsPositionalDataSource<T : Any>(
    private val scope: CoroutineScope
) : PositionalDataSource<T>() {

    abstract suspend fun load(limit: Int, offset: Int, onNext: (data: List<T>) -> Unit)

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        scope.launch {
            load(params.requestedLoadSize, params.requestedStartPosition, LoadInitialResultCallback(callback, params))
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        scope.launch {
            load(params.loadSize, params.startPosition) { callback.onResult(it) }
        }
    }
}
