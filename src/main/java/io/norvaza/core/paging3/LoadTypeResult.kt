/*
 * Holds the result of resolving a paging load type: either a page number to fetch, or a mediator
 * success that is returned at once.
 */
package io.norvaza.core.paging3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.RemoteMediator

internal sealed class LoadTypeResult {

    class PageResult(val page: Int) : LoadTypeResult()

    @OptIn(ExperimentalPagingApi::class)
    class MediatorSuccessResult(val success: RemoteMediator.MediatorResult.Success) : LoadTypeResult()
}
